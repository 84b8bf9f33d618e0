/*
 * Chains two animations. When the animation it listens to ends, it starts the stored
 * ScaleAnimation on the same view. Start and repeat events do nothing, and the owner reference is
 * never read here.
 */
package com.android.inputmethod.common.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class ScaleBackListener implements Animation.AnimationListener {
    final ScaleTouchHandler owner;
    final View view;
    final ScaleAnimation animation;

    ScaleBackListener(ScaleTouchHandler scaleHandler, View view, ScaleAnimation scaleAnimation) {
        this.owner = scaleHandler;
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
        // Starting the stored animation on the view replaces the finished one, so the view scales
        // from the stored animation's own starting values.
        this.view.startAnimation(this.animation);
    }
}
