/*
 * Shows a short toast with a fixed string in the drawing board's context; DrawboardSaveTask posts
 * it to the view when writing the bitmap fails.
 */
package com.android.inputmethod.common.setting;

import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ToastUtils;

final class ShowToastTask implements Runnable {
    private final SettingPageDrawboardView view;

    ShowToastTask(SettingPageDrawboardView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ToastUtils.makeText(this.view.getContext(), R.string.hp, Toast.LENGTH_SHORT).show();
    }
}
