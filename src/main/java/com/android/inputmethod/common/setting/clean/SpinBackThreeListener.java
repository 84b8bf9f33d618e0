/*
 * Third step of the right-side spin chain: it starts the last rotation on rightSpinView and hands
 * itself to the hide listener, so the view disappears when the rotation ends.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 扫描界面 - 右侧旋转动画
 */
final class SpinBackThreeListener implements Animation.AnimationListener {

    final SpinBackTwoListener previous;

    SpinBackThreeListener(SpinBackTwoListener spinBackTwoListener) {
        this.previous = spinBackTwoListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Swings from 40 to -45 degrees over 1.5 s with linear timing, around the same far-left
        // pivot as the earlier steps; starting at 40 keeps the arc continuous from where the
        // previous step stopped.
        RotateAnimation rt2 = new RotateAnimation(40, -45, Animation.RELATIVE_TO_SELF, -5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        rt2.setDuration(1500);
        rt2.setInterpolator(new LinearInterpolator());

        rt2.setAnimationListener(new SpinBackHideListener(this));
        previous.previous.activity.rightSpinView.startAnimation(rt2);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
