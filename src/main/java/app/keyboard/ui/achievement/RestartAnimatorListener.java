package app.keyboard.ui.achievement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Restarts the animator on every end, turning the pulse set into an endless loop.
 */
final class RestartAnimatorListener extends AnimatorListenerAdapter {
    final AchievementDialog dialog;

    RestartAnimatorListener(AchievementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        animator.start();
    }
}
