/*
 * Click listener that passes key with true to a SettingToggleListener, but only once the flicker
 * progress bar reports finished. Clicks before then are ignored.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.view.View;

import com.android.inputmethod.common.listener.SettingToggleListener;
import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;

public final class ConditionalDownloadClickListener implements View.OnClickListener {

    final FlikerProgressBar progressBar;
    final SettingToggleListener listener;
    final String key;

    public ConditionalDownloadClickListener(FlikerProgressBar progressBar,
        SettingToggleListener listener, String key) {
        this.progressBar = progressBar;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        // finished is read on each click, so the same registered listener starts acting once
        // progress completes, with no need to re-register it.
        if (progressBar.finished) {
            listener.onToggle(key, true);
        }
    }
}
