/*
 * When the intro animation ends, marks it as done and calls handleAdCallback. That method is also
 * reached on ad ready and ad failure, so all three events lead to the same place.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class IntroDoneListener extends AnimatorListenerAdapter {
    final GrabsActivity activity;

    IntroDoneListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.introDone = true;
        activity.handleAdCallback();
    }
}
