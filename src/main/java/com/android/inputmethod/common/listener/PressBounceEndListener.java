/*
 * Second link of PressAnimationListener's bounce. When the 0.9 to 1.05 stage ends, it starts the
 * stored 1.05 to 1.0 stage on the same view, then reports the first stage's end to the owner's
 * onBounceEnd.
 */
package com.android.inputmethod.common.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;



final class PressBounceEndListener extends SimpleAnimationListener {
    final PressAnimationListener owner;
    final View view;
    final ScaleAnimation releaseAnimation;

    PressBounceEndListener(PressAnimationListener owner, View view, ScaleAnimation scaleAnimation) {
        this.owner = owner;
        this.view = view;
        this.releaseAnimation = scaleAnimation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.startAnimation(this.releaseAnimation);
        this.owner.onBounceEnd(animation);
    }
}
