/*
 * Makes the result background view visible when its spreading animator starts, so the view stays
 * hidden until that animation runs.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Result page: the result background shows as it starts to spread.
 */
final class ResultBackgroundListener extends AnimatorListenerAdapter {

    /**
     * The page whose resultBackgroundView this listener shows.
     */
    final BoostResultActivity activity;

    ResultBackgroundListener(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.resultBackgroundView.setVisibility(View.VISIBLE);
    }
}
