/*
 * Same hand-off as ShowTAnimatorListener, but at the end the effect view is hidden without being
 * paused first; lottie then plays and the store gets its buttons back.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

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
        activity.effectView.setVisibility(View.VISIBLE);
        activity.idleView.setVisibility(View.GONE);
    }

    @Override public final void onAnimationEnd(Animator animator) {
        activity.effectView.setVisibility(View.GONE);
        activity.lottieView.setVisibility(View.VISIBLE);
        activity.lottieView.playAnimation();
        // The null check covers the case where no store dialog has been created yet.
        if (activity.storeDialog != null) {
            activity.storeDialog.setButtonsEnabled(true);
        }
    }
}
