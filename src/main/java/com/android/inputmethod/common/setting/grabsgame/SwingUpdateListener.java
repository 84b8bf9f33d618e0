/*
 * Copies each frame's animated swing value into the activity's animValue. Other code can then read
 * the current swing position without holding the animator.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.ValueAnimator;

final class SwingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GrabsActivity activity;

    SwingUpdateListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        activity.animValue = (float) animation.getAnimatedValue();
    }
}
