/*
 * Hides the idle view and shows the loading view when an animator starts; at the end the loading
 * animation is paused and the lottie animation plays.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 面板互换动画
 */
final class PanelSwapAnimatorListener extends AnimatorListenerAdapter {
    final PetGameActivity activity;

    PanelSwapAnimatorListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAnimationStart(Animator animator) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.idleView.setVisibility(View.GONE);
    }

    @Override public final void onAnimationEnd(Animator animator) {
        activity.loadingView.pauseAnimation();
        activity.lottieView.playAnimation();
    }
}
