/*
 * Posted one second into the lottie start, this calls prepareAnimation on the activity and then
 * starts an endless breathing pulse on the pet body.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * 变大又变小动画
 */
final class PulseAnimationRunnable implements Runnable {
    private final LottieAnimatorListener owner;
    PulseAnimationRunnable(LottieAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.prepareAnimation();
        PetGameActivity activity = owner.activity;
        // Each scale goes 1 → 0.75 → 1 and alpha goes 1 → 0.5 → 1, repeating forever.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.petBody, "scaleX", 1.0f, 0.75f, 1.0f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.petBody, "scaleY", 1.0f, 0.75f, 1.0f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.petBody, "alpha", 1.0f, 0.5f, 1.0f);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        // The set's duration overrides each child's, so every two-second cycle shrinks and fades,
        // then restores; with infinite repeats the set never ends on its own.
        animatorSet.setDuration(2000L);
        animatorSet.start();
    }
}
