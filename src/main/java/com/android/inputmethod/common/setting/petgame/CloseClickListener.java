/*
 * Closes the pet game screen: a click on the attached view calls finish on the PetGameActivity it
 * was built with.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final PetGameActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    CloseClickListener(PetGameActivity activity) {
        this.activity = activity;
    }
}
