/*
 * ScaleTouchHandler attaches this to the 0.9 to 1.05 bounce stage. When that stage ends, it starts
 * the stored 1.05 to 1.0 stage, lasting 80 ms, on the same view. Start and repeat events are
 * ignored.
 */
package com.android.inputmethod.common.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class ScaleUpListener implements Animation.AnimationListener {
    final ScaleTouchHandler owner;
    final View view;
    final ScaleAnimation animation;

    ScaleUpListener(ScaleTouchHandler scaleTouchHandler, View view, ScaleAnimation scaleAnimation) {
        this.owner = scaleTouchHandler;
        this.view = view;
        this.animation = scaleAnimation;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view switches to the settle stage, which then drives its scale from 1.05 down to
        // 1.0.
        this.view.startAnimation(this.animation);
    }
}
