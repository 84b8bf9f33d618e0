/*
 * Checks whether this keyboard is now the selected input method and does nothing if it is not. If
 * it is, it flags a restart, sets the subtitle, cancels the running currentAnimator and morphs the
 * title into a square.
 */
package app.keyboard.ui;

import app.keyboard.R;

import com.android.inputmethod.common.utils.ActivityUtils;

final class PermissionCheckRunnable implements Runnable {
    private final GuideActivity1 activity;

    @Override
    public final void run() {
        if (ActivityUtils.isInputMethodSelected(this.activity, this.activity.inputMethodManager)) {
            this.activity.needsRestart = true;
            this.activity.subtitleText.setText(R.string.k0);
            // transitioning is set before the cancel so that PulseAnimationListener.onAnimationEnd
            // returns early instead of restarting the animator.
            this.activity.transitioning = true;
            if (this.activity.currentAnimator != null) {
                this.activity.currentAnimator.cancel();
            }
            this.activity.animateToSquare(this.activity.titleText, true, null);
        }
    }

    PermissionCheckRunnable(GuideActivity1 activity) {
        this.activity = activity;
    }
}
