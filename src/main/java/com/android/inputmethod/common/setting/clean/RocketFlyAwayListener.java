/*
 * When the rocket fly-away animator ends without a cancel, hides the rocket icon, its appear view
 * and the percent label, then starts the result background animation on BoostResultActivity.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Result page: once the rocket has flown off, its scene goes and the result background spreads.
 */
final class RocketFlyAwayListener extends AnimatorListenerAdapter {

    final BoostResultActivity activity;
    /**
     * Set on cancel. Android still calls onAnimationEnd afterwards, so this flag keeps a cancelled
     * fly-away from going on to the background step.
     */
    private boolean canceled;

    RocketFlyAwayListener(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (canceled) {
            return;
        }
        // INVISIBLE keeps these views' layout space, so the spreading background does not cause a
        // relayout.
        activity.iconImage.setVisibility(View.INVISIBLE);
        activity.rocketAppearView.setVisibility(View.INVISIBLE);
        activity.labelTextView.setVisibility(View.INVISIBLE);
        BoostResultActivity.playResultBackgroundAnimation(activity);
    }
}
