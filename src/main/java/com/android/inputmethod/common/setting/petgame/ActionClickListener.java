/*
 * Forwards a click on the view it is attached to into PetGameActivity.performAction, using the
 * activity passed at construction.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private final PetGameActivity activity;

    ActionClickListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.performAction();
    }
}
