package app.keyboard.ui;

import com.android.inputmethod.common.utils.ActivityUtils;

/**
 * Picks which guide step to show from the current system state: step two if this keyboard is
 * enabled as an input method, otherwise step one.
 */
final class GuideNewPermissionCheckRunnable implements Runnable {
    final GuideNewActivity activity;

    GuideNewPermissionCheckRunnable(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ActivityUtils.isInputMethodEnabled(activity, activity.inputMethodManager)) {
            activity.showSecondStep();
        } else {
            activity.showFirstStep();
        }
    }
}
