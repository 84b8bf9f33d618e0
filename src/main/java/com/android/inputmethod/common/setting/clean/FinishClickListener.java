/*
 * Click handler that closes whichever CleanBaseActivity it was built with, so any of these screens
 * can reuse it for a close button.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.View;

/**
 * 关闭按钮 - 结束 Activity
 */
final class FinishClickListener implements View.OnClickListener {

    final CleanBaseActivity activity;

    FinishClickListener(CleanBaseActivity cleanBaseActivity) {
        this.activity = cleanBaseActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
