/*
 * Each click creates a fresh store dialog and keeps it in activity.storeDialog, where purchase and
 * animation listeners find it; the purchase listener is set before show.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;

import com.android.inputmethod.common.setting.petgame.gamestore.GameStoreDialog;

/** 点击商店按钮监听器 */
final class StoreButtonClickListener implements View.OnClickListener {
    private final PetGameActivity activity;

    StoreButtonClickListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PetGameActivity petGameActivity = this.activity;
        petGameActivity.storeDialog = new GameStoreDialog(petGameActivity);
        petGameActivity.storeDialog.storeListener = new StorePurchaseListener(petGameActivity);
        petGameActivity.storeDialog.show();
    }
}
