/*
 * Click listener that does nothing. Attaching it makes a view accept and consume taps with no
 * effect.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final GrabsActivity activity;

    EmptyClickListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Consumes the click without doing anything.
    }
}
