/*
 * Once the keyboard is enabled as an input method, it marks the theme guide for restart and check
 * and changes the subtitle.
 */
package app.keyboard.ui;

import com.android.inputmethod.common.utils.ActivityUtils;

import app.keyboard.R;

final class GuideThemeEnableRunnable implements Runnable {
    private final GuideThemeActivity activity;

    GuideThemeEnableRunnable(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the keyboard is not enabled, nothing changes; the flags keep their previous values.
        if (ActivityUtils.isInputMethodEnabled(activity, activity.inputMethodManager)) {
            activity.needsRestart = true;
            activity.pendingCheck = true;
            activity.subtitleView.setText(R.string.k0);
        }
    }
}
