/*
 * Swaps the loading view for the lottie view when an animator starts, and pauses the lottie
 * animation when it ends, leaving its current frame on screen.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 面板隐藏动画
 */
final class PanelHideAnimatorListener extends AnimatorListenerAdapter {
    final PetGameActivity activity;

    PanelHideAnimatorListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        activity.loadingView.setVisibility(View.GONE);
        activity.lottieView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.lottieView.pauseAnimation();
    }
}
