/*
 * Same behaviour as RepeatAnimatorListener. When an animator starts, the idle view replaces the
 * lottie view, which is reloaded to loop; when it ends, the idle view is paused and the effect
 * view plays.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.inputmethod.common.utils.lottie.LottieLoader;

/**
 * 重复播放动画 Alt
 */
final class RepeatAnimatorListenerAlt extends AnimatorListenerAdapter {
    final PetGameActivity activity;

    RepeatAnimatorListenerAlt(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.idleView.setVisibility(View.VISIBLE);
        activity.lottieView.setVisibility(View.GONE);
        // Old listeners are removed before the new animation loads, so they cannot react to it.
        activity.lottieView.removeAllAnimatorListeners();
        activity.lottieView.pauseAnimation();
        LottieLoader.loadAnimation(activity.lottieView, "1535859313119/1538039539647");
        // The loaded animation loops until it is stopped elsewhere.
        activity.lottieView.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.idleView.pauseAnimation();
        activity.effectView.playAnimation();
    }
}
