/*
 * First step of the grab sequence, run when the animation it listens to ends. Over 500 ms it
 * animates the grabs view's translationY from 0 to the computed distance while growing the header
 * height by the same amount. It then chains SnapStepListener with that distance.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.ScreenUtils;

final class SlideUpListener extends AnimatorListenerAdapter {
    final GrabsActivity activity;
    final float targetY;
    final ImageView view;

    SlideUpListener(GrabsActivity activity, float targetY, ImageView view) {
        super();
        this.activity = activity;
        this.targetY = targetY;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        float grabTop = activity.grabsView.getY();
        // The distance stops 33 dp short of targetY. Example: targetY 900 px, grabs top 300 px,
        // and 33 dp = 99 px at density 3 give 501 px.
        float distance = targetY - grabTop - ScreenUtils.dpToPx(33);
        ValueAnimator heightAnimator = activity.updateHeightAnimator(0, distance);

        ObjectAnimator translateUpAnimator = ObjectAnimator.ofFloat(activity.grabsView, "translationY",
                0f, distance);
        AnimatorSet downAnimatorSet = new AnimatorSet();
        downAnimatorSet.playTogether(heightAnimator, translateUpAnimator);
        downAnimatorSet.setDuration(500L).start();
        activity.activeAnimators.add(downAnimatorSet);
        downAnimatorSet.addListener(new SnapStepListener(this, distance));
    }
}
