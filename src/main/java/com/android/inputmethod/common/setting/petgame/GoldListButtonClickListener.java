/*
 * Opens the gold task list on each click. It is built on the activity's pet data, with
 * GoldListActionListener granting rewards. BackKeyListener consumes back presses and outside
 * touches are ignored, so neither one closes the list.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;

import com.android.inputmethod.common.setting.petgame.gametask.GameGoldListDialog;

/** 点击金币列表按钮 */
final class GoldListButtonClickListener implements View.OnClickListener {
    private final PetGameActivity activity;

    GoldListButtonClickListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PetGameActivity petGameActivity = this.activity;
        GameGoldListDialog dialog = new GameGoldListDialog(petGameActivity,
                petGameActivity.petData, new GoldListActionListener(petGameActivity));
        dialog.setOnKeyListener(new BackKeyListener(petGameActivity));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
