/*
 * Press listener on the unlock panel. Releasing opens the detail screen and dismisses the dialog,
 * and bounce animations are tracked so dismiss can cancel them.
 */
package app.keyboard.ui.achievement;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.PressAnimationListener;
import com.android.inputmethod.common.utils.TimeUtils;

final class StarButtonListener extends PressAnimationListener {
    final AchievementDialog dialog;

    StarButtonListener(AchievementDialog dialog) {
        super((byte) 0);
        this.dialog = dialog;
    }

    @Override
    public final void onRelease() {
        AchievementDetailActivity.launch(this.dialog.achievement.key);
        this.dialog.dismiss();
    }

    @Override
    public final void animatePress(View view) {
        super.animatePress(view);
        // While pressed, one turn takes 12 s instead of a minute, which is five times faster.
        // cancel puts back the one-minute cycle that DialogShowRunnable set.
        this.dialog.rotateAnimator.setDuration(Math.round(12000.0f));
    }

    @Override
    public final void cancel(View view) {
        super.cancel(view);
        this.dialog.rotateAnimator.setDuration(TimeUtils.minutesToMillis(1));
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
