/*
 * Runnable that slides MineActivity's hintView back to translationX 0 while fading it to full
 * opacity, both over 500 ms.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class MineEntranceAnimationRunnable implements Runnable {
    private final MineActivity activity;

    @Override
    public final void run() {
        final MineActivity mineActivity = this.activity;
        AnimatorSet hintAction = new AnimatorSet();
        ObjectAnimator iconHintTranslationXAnimator = ObjectAnimator.ofFloat(mineActivity.hintView, "translationX", 0);
        ObjectAnimator iconHintAlphaAnimator = ObjectAnimator.ofFloat(mineActivity.hintView, "alpha", 1.0F);
        hintAction.setDuration(500L);
        // play().with() starts both animators together; unlike the MainActivityTwo entrance
        // runnable, this code adds the set to no list.
        hintAction.play(iconHintTranslationXAnimator).with(iconHintAlphaAnimator);
        hintAction.start();
    }

    MineEntranceAnimationRunnable(MineActivity mineActivity) {
        this.activity = mineActivity;
    }
}
