/*
 * Runs the stored ScaleAnimation on the given view as soon as the animation it is attached to
 * finishes. It does nothing on start or repeat, and it keeps the owner without reading it.
 */
package com.android.inputmethod.common.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class ScaleRestoreListener implements Animation.AnimationListener {
    final ScaleTouchHandler owner;
    final View view;
    final ScaleAnimation animation;

    ScaleRestoreListener(ScaleTouchHandler scaleRestoreHandler, View view, ScaleAnimation scaleAnimation) {
        this.owner = scaleRestoreHandler;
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
        // The finished animation is replaced on the view, and the stored one then sets the scale
        // from its own from-values.
        this.view.startAnimation(this.animation);
    }
}
