/*
 * Collapses the activity's text view and then starts the loading view. At the start the text is
 * cleared and taps are disabled. At the end the view leaves the layout and loading plays.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 文字消失
 */
final class ClearTextAnimatorListener extends AnimatorListenerAdapter {
    final PetGameActivity activity;

    ClearTextAnimatorListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        activity.textView.setText(null);
        activity.textView.setClickable(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.textView.setVisibility(View.GONE);
        activity.loadingView.playAnimation();
    }
}
