/*
 * Starts the left-side spin chain: once the initial rotation ends, this starts the next rotation
 * on leftSpinView and passes itself on so that later steps can reach the activity.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 扫描界面 - 左侧旋转动画
 */
final class SpinOneListener implements Animation.AnimationListener {

    final BoostScanActivity activity;

    SpinOneListener(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Rotates from 50 to -60 degrees over 1 s around a pivot 5.69 view widths to the right of
        // the left edge, vertically centred, which mirrors the negative pivot of the right-side
        // chain.
        RotateAnimation rt1 = new RotateAnimation(50, -60, Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        rt1.setInterpolator(new LinearInterpolator());
        rt1.setDuration(1000);

        rt1.setAnimationListener(new SpinTwoListener(this));
        activity.leftSpinView.startAnimation(rt1);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
