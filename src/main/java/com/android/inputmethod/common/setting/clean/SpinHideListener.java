/*
 * Last link of the left-side spin chain: when the final rotation ends, leftSpinView is set to
 * GONE.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.View;
import android.view.animation.Animation;

/**
 * 扫描界面 - 左侧旋转动画结束后隐藏
 */
final class SpinHideListener implements Animation.AnimationListener {

    final SpinThreeListener previous;

    SpinHideListener(SpinThreeListener spinThreeListener) {
        this.previous = spinThreeListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Three hops back, through Three, Two and One, reach the activity stored in the first
        // listener.
        previous.previous.previous.activity.leftSpinView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
