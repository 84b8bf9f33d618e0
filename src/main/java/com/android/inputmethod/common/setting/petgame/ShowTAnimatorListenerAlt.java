package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * effectView 动画监听替代版
 */
final class ShowTAnimatorListenerAlt extends AnimatorListenerAdapter {
    final PetGameActivity activity;

    ShowTAnimatorListenerAlt(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.effectView.setVisibility(0);
        activity.idleView.setVisibility(8);
    }

    @Override public final void onAnimationEnd(Animator animator) {
        // At the end effectView is removed and lottieView returns.
        activity.effectView.setVisibility(8);
        activity.lottieView.setVisibility(0);
        activity.lottieView.playAnimation();
        // This re-enables the store buttons turned off by a purchase. The field stays null until
        // the store has opened.
        if (activity.storeDialog != null) {
            activity.storeDialog.setButtonsEnabled(true);
        }
    }
}
