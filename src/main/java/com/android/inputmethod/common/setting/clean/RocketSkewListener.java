package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Result page: when the lean has played out, the boost percent counts up.
 */
final class RocketSkewListener extends AnimatorListenerAdapter {

    final BoostResultActivity activity;
    private boolean canceled;

    RocketSkewListener(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A cancel (the page going away) ends the chain here.
        if (!canceled) {
            BoostResultActivity.playPercentAnimation(activity);
        }
    }
}
