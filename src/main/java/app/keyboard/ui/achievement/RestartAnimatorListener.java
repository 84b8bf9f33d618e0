/*
 * Loops the dialog's pulse set: each natural end restarts it. A cancel also delivers
 * onAnimationEnd, but first sets a flag that blocks the restart. The flag is cleared on every
 * start, so calling start after a cancel resumes the looping.
 */
package app.keyboard.ui.achievement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RestartAnimatorListener extends AnimatorListenerAdapter {
    final AchievementDialog dialog;
    private boolean cancelled;

    RestartAnimatorListener(AchievementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!cancelled) {
            animator.start();
        }
    }
}
