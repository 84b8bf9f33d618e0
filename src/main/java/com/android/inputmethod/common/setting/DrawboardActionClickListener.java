package com.android.inputmethod.common.setting;

import android.view.View;

/**
 * The drawboard's buttons (clear, sticker, send, file): the drawboard acts by the button's id.
 */
final class DrawboardActionClickListener implements View.OnClickListener {
    private final SettingPageDrawboardView view;

    DrawboardActionClickListener(SettingPageDrawboardView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.onAction(v.getId());
    }
}
