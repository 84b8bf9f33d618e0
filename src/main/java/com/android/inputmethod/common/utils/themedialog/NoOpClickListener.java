/*
 * Shared dialog button listener that does nothing, so a press only closes the AlertDialog. The
 * rate dialog's positive button uses it.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
