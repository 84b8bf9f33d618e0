/*
 * Final link of the right-side spin chain: after the last rotation ends, the right spin view is
 * set to GONE.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.View;
import android.view.animation.Animation;

/**
 * 扫描界面 - 右侧旋转动画结束后隐藏
 */
final class SpinBackHideListener implements Animation.AnimationListener {

    final SpinBackThreeListener previous;

    SpinBackHideListener(SpinBackThreeListener spinBackThreeListener) {
        this.previous = spinBackThreeListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Walks back through the three earlier listeners, Three, Two and One, to reach the
        // activity held by the first.
        previous.previous.previous.activity.rightSpinView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
