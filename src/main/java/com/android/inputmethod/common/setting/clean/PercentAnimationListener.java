/*
 * Links the result page's animations: when the percent count-up animator ends and was not
 * cancelled, it starts the rocket fly-away animation through BoostResultActivity.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Result page: when the percent has counted up, the rocket flies away.
 */
final class PercentAnimationListener extends AnimatorListenerAdapter {

    final BoostResultActivity activity;
    /**
     * Set by onAnimationCancel. Android calls onAnimationEnd after a cancel as well, so this flag
     * stops a cancelled count from starting the next step.
     */
    private boolean canceled;

    PercentAnimationListener(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!canceled) {
            BoostResultActivity.playRocketFlyAwayAnimation(activity);
        }
    }
}
