/*
 * Second step of the grab sequence. Once the grabs view has moved, it animates snapAngle from 26
 * to 13 degrees over 150 ms. It then hands the stored distance on to SlideBackListener for the
 * return trip.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class SnapStepListener extends AnimatorListenerAdapter {
    final SlideUpListener owner;
    final float distance;

    SnapStepListener(SlideUpListener owner, float distance) {
        this.owner = owner;
        this.distance = distance;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ObjectAnimator snapAnimator = ObjectAnimator.ofFloat(owner.activity.grabsView, "snapAngle", 26, 13);
        snapAnimator.setDuration(150L).start();
        owner.activity.activeAnimators.add(snapAnimator);
        snapAnimator.addListener(new SlideBackListener(this));
    }
}
