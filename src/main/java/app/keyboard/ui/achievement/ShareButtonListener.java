/*
 * Press listener on the dialog's content panel. Releasing opens the detail screen for this
 * achievement and then dismisses the dialog, and bounce animations are tracked so dismiss can
 * cancel them.
 */
package app.keyboard.ui.achievement;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.PressAnimationListener;

final class ShareButtonListener extends PressAnimationListener {
    final AchievementDialog dialog;

    ShareButtonListener(AchievementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onRelease() {
        AchievementDetailActivity.launch(this.dialog.achievement.key);
        this.dialog.dismiss();
    }

    @SuppressLint("NewApi")
    @Override
    public final void animatePress(View view) {
        super.animatePress(view);
        // AnimatorSet.pause exists from API 19 on. Older versions cancel instead, which
        // RestartAnimatorListener treats as a stop, and cancel(View) then restarts the pulse from
        // its first step.
        if (Build.VERSION.SDK_INT >= 19) {
            this.dialog.animatorSet.pause();
        } else {
            this.dialog.animatorSet.cancel();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void cancel(View view) {
        super.cancel(view);
        if (Build.VERSION.SDK_INT >= 19) {
            this.dialog.animatorSet.resume();
        } else {
            this.dialog.animatorSet.start();
        }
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
