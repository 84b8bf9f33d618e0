/*
 * Wraps an AnimatorSet so it can be posted and started later; create is the only way to build one,
 * because the constructor is private.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;

final class StartAnimatorRunnable implements Runnable {
    private final AnimatorSet animator;

    @Override
    public final void run() {
        this.animator.start();
    }

    private StartAnimatorRunnable(AnimatorSet animator) {
        this.animator = animator;
    }

    static Runnable create(AnimatorSet animator) {
        return new StartAnimatorRunnable(animator);
    }

}
