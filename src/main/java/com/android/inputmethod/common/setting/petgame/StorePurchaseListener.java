/*
 * Handles store selections. An item costing more than the current experience only shows a toast.
 * Otherwise buttons are disabled, the feeding time is recorded and the price is deducted as
 * negative experience before the item is applied.
 */
package com.android.inputmethod.common.setting.petgame;

import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.setting.petgame.gamestore.GameStoreDialog;
import com.android.inputmethod.common.setting.petgame.gamestore.GameStoreItem;
import com.android.inputmethod.common.utils.ToastUtils;

/** 商店购买监听事件 */
final class StorePurchaseListener implements GameStoreDialog.StoreListener {
    final PetGameActivity activity;

    StorePurchaseListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(GameStoreItem item) {
        // Equal experience is enough: with 50 experience, a 50-price item passes and leaves 0.
        if (activity.petData.experience < item.price) {
            ToastUtils.makeText(activity, R.string.kg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.storeDialog != null) {
            // Buttons stay disabled until an effect animation's end listener enables them again.
            activity.storeDialog.setButtonsEnabled(false);
        }
        PetGameActivity.beforeStorePurchase(activity);
        // Records when the pet was last fed.
        activity.petData.lastConsumptionTime = System.currentTimeMillis();
        PetGameActivity.afterStorePurchase(activity);
        activity.addExperience(-item.price);
        PetGameActivity.applyPurchasedItem(activity, item);
    }

    @Override
    public final void onDismissed() {
        PetGameActivity.onStoreDismissed(activity);
    }
}
