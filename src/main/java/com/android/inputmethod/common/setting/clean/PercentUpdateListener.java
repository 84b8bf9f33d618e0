package com.android.inputmethod.common.setting.clean;

import android.animation.ValueAnimator;

/**
 * Result page: shows the percent as it counts up beside the rocket.
 */
final class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BoostResultActivity activity;

    PercentUpdateListener(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        activity.labelTextView.setText(animation.getAnimatedValue() + "%");
    }
}
