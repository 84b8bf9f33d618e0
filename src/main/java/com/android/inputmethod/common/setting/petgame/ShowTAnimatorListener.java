/*
 * Switches from the effect animation back to the lottie view. At start the effect view replaces
 * the idle view. At end the effect view is paused and hidden, lottie plays, and store buttons
 * disabled during a purchase are enabled again.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * effectView 动画的开始与结束
 */
final class ShowTAnimatorListener extends AnimatorListenerAdapter {
    final PetGameActivity activity;

    ShowTAnimatorListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.effectView.setVisibility(View.VISIBLE);
        activity.idleView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.effectView.pauseAnimation();
        activity.effectView.setVisibility(View.GONE);
        activity.lottieView.setVisibility(View.VISIBLE);
        activity.lottieView.playAnimation();
        if (activity.storeDialog != null) {
            activity.storeDialog.setButtonsEnabled(true);
        }
    }
}
