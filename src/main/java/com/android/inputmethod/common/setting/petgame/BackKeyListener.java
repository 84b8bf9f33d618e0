/*
 * Consumes the back key (key code 4) on a dialog while its repeat count is zero, so a back press
 * does not dismiss it; other keys pass through.
 */
package com.android.inputmethod.common.setting.petgame;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 点击返回键监听器 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    final PetGameActivity activity;
    BackKeyListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
        return i == 4 && event.getRepeatCount() == 0;
    }
}
