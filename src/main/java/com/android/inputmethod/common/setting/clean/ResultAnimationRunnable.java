/*
 * Starts the boost result animation. It shows the icon and builds three 300 ms animators that
 * drive a percent property from 0 to 1 on the three line views. A fourth, 1000 ms animator drives
 * the nowPercent property of rocketAppearView from 1 to 0. Separate listener classes reveal each
 * view as its animator starts, and the combined set is recorded in the activity's animators list.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class ResultAnimationRunnable implements Runnable {

    final BoostResultActivity activity;

    ResultAnimationRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public final void run() {
        ObjectAnimator oa1;
        activity.iconImage.setVisibility(View.VISIBLE);

        oa1 = ObjectAnimator
                .ofFloat(activity.threeLineOne, "percent", 0f, 1f);
        oa1.setDuration(300);

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(activity.threeLineTwo,
                "percent", 0f, 1f);
        oa2.setDuration(300);

        ObjectAnimator oa3 = ObjectAnimator.ofFloat(
                activity.threeLineThree, "percent", 0f, 1f);
        oa3.setDuration(300);

        oa1.addListener(new ResultFirstBarListener(this));

        oa2.addListener(new ResultSecondBarListener(this));

        oa3.addListener(new ResultThirdBarListener(this));

        // Runs from 1 down to 0, the reverse direction of the line animators.
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(
                activity.rocketAppearView, "nowPercent", 1f,
                0f);
        oa4.setDuration(1000);

        oa4.addListener(new ResultNowPercentListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1, oa4);
        animatorSet.playSequentially(oa1, oa2, oa3);
        animatorSet.start();
        // Recorded so that the activity can reach the running set later through its animators
        // list.
        activity.animators.add(animatorSet);
    }
}
