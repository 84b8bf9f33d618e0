/*
 * Second step of the left-side spin chain: after the first follow-up rotation ends, it starts
 * another rotation and links the third step.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 扫描界面 - 左侧旋转动画
 */
final class SpinTwoListener implements Animation.AnimationListener {

    final SpinOneListener previous;

    SpinTwoListener(SpinOneListener spinOneListener) {
        this.previous = spinOneListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Picks up at -60 degrees, the previous end angle, and turns to 10 degrees over 2 s, so
        // the motion stays continuous around the shared pivot.
        RotateAnimation rt = new RotateAnimation(-60, 10, Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, 0.5f);

        rt.setDuration(2000);
        rt.setInterpolator(new LinearInterpolator());

        rt.setAnimationListener(new SpinThreeListener(this));
        previous.activity.leftSpinView.startAnimation(rt);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
