/*
 * Click listener that dismisses the given dialog, and does nothing if the dialog is null.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
