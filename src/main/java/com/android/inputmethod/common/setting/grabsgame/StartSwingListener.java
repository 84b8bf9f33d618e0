/*
 * When its animation ends, marks the activity ready for grabs and rebuilds the swing animators
 * with prepareAnimations. If both animators exist, it resumes them at the saved left and right
 * play times and registers them in activeAnimators.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class StartSwingListener extends AnimatorListenerAdapter {
    final GrabsActivity activity;

    StartSwingListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.ready = true;
        activity.prepareAnimations();
        if (activity.rightAnimator != null && activity.leftAnimator != null) {
            // The play time is set before start, so each swing resumes from its saved position.
            activity.rightAnimator.setCurrentPlayTime(activity.rightPlayTime);
            activity.leftAnimator.setCurrentPlayTime(activity.leftPlayTime);
            activity.leftAnimator.start();
            activity.rightAnimator.start();
            activity.activeAnimators.add(activity.leftAnimator);
            activity.activeAnimators.add(activity.rightAnimator);
        }
    }
}
