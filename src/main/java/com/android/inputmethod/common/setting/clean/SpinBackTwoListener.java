/*
 * Second step of the right-side spin chain: after the previous rotation ends, it starts the next
 * one and links itself so the third step can follow.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 扫描界面 - 右侧旋转动画
 */
final class SpinBackTwoListener implements Animation.AnimationListener {

    final SpinBackOneListener previous;

    SpinBackTwoListener(SpinBackOneListener spinBackOneListener) {
        this.previous = spinBackOneListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Begins at -20 degrees, where the previous step ended, and turns to 40 over 2 s around
        // the same far-left pivot, so there is no visible jump.
        RotateAnimation rt2 = new RotateAnimation(-20, 40, Animation.RELATIVE_TO_SELF, -5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        rt2.setDuration(2000);
        rt2.setInterpolator(new LinearInterpolator());

        rt2.setAnimationListener(new SpinBackThreeListener(this));
        previous.activity.rightSpinView.startAnimation(rt2);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
