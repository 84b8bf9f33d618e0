/*
 * Press listener for the close button. Releasing dismisses the dialog, and each bounce animation
 * is tracked in the dialog's runningAnimations from start to end so dismiss can cancel it.
 */
package app.keyboard.ui.achievement;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.PressAnimationListener;

final class AchievementDialogListener extends PressAnimationListener {
    final AchievementDialog dialog;

    AchievementDialogListener(AchievementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onRelease() {
        this.dialog.dismiss();
    }

    @Override
    public final void onBounceStart(Animation animation) {
        this.dialog.runningAnimations.add(animation);
    }

    @Override
    public final void onBounceEnd(Animation animation) {
        this.dialog.runningAnimations.remove(animation);
    }
}
