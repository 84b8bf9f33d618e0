/*
 * Does nothing on click; set as a view's click listener, it makes the view clickable, so taps are
 * absorbed there.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;

/** 不响应 */
final class NoOpClickListener implements View.OnClickListener {
    final PetGameActivity activity;

    NoOpClickListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
