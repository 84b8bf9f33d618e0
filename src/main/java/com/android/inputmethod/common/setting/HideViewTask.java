package com.android.inputmethod.common.setting;

import android.view.View;

/**
 * Posted to the view so the loading indicator is hidden on the UI thread.
 */
final class HideViewTask implements Runnable {
    private final SettingPageDrawboardView view;

    HideViewTask(SettingPageDrawboardView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.loadingView.setVisibility(View.GONE);
    }
}
