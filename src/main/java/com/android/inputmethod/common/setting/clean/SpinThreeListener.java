/*
 * Third step of the left-side spin chain: it starts the closing rotation and attaches the hide
 * listener, so the view is removed when the rotation finishes.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 扫描界面 - 左侧旋转动画
 */
final class SpinThreeListener implements Animation.AnimationListener {

    final SpinTwoListener previous;

    SpinThreeListener(SpinTwoListener spinTwoListener) {
        this.previous = spinTwoListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Continues from 10 degrees, where the previous step stopped, to 20 degrees over 1.5 s,
        // around the same pivot as the earlier steps.
        RotateAnimation rt = new RotateAnimation(10, 20, Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        rt.setDuration(1500);
        rt.setInterpolator(new LinearInterpolator());

        rt.setAnimationListener(new SpinHideListener(this));
        previous.previous.activity.leftSpinView.startAnimation(rt);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
