/*
 * Shows the loading view in place of the lottie view while an animator runs; at the end the
 * loading animation is paused and the activity returns to its idle state.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 显示 loadingView，动画结束后回到空闲状态
 */
final class ShowUAnimatorListener extends AnimatorListenerAdapter {
    final PetGameActivity activity;

    ShowUAnimatorListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.lottieView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.loadingView.pauseAnimation();
        activity.resetToIdle();
    }
}
