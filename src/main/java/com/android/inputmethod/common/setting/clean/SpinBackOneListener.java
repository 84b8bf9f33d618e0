/*
 * Starts the right-side spin chain: when the first rotation ends, this starts a second rotation on
 * rightSpinView and passes itself to the next listener so the chain can continue.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 扫描界面 - 右侧旋转动画
 */
final class SpinBackOneListener implements Animation.AnimationListener {

    final BoostScanActivity activity;

    SpinBackOneListener(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Rotates from 10 to -20 degrees over 1 s around a pivot 5.69 view widths to the left of
        // the view's left edge, vertically centred, so the view sweeps along a wide arc.
        RotateAnimation rt2 = new RotateAnimation(10, -20, Animation.RELATIVE_TO_SELF, -5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        rt2.setInterpolator(new LinearInterpolator());
        rt2.setDuration(1000);

        rt2.setAnimationListener(new SpinBackTwoListener(this));
        activity.rightSpinView.startAnimation(rt2);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
