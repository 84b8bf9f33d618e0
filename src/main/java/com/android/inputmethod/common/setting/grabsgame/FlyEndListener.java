/*
 * Runs when a flying image view's animator ends. It moves the view from the activity's flyingViews
 * to idleViews and clears any view animation left on it.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

final class FlyEndListener extends AnimatorListenerAdapter {
    final GrabsActivity activity;
    final ImageView view;
    final GrabsAnimators animators;

    FlyEndListener(GrabsActivity activity, ImageView view, GrabsAnimators animators) {
        super();
        this.activity = activity;
        this.view = view;
        this.animators = animators;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.flyingViews.remove(view);
        this.view.clearAnimation();
        this.activity.idleViews.add(view);
        // Outside repeating mode, the finished animator group is dropped from pendingAnimators.
        // While repeating, the group stays there.
        if (!activity.repeating) {
            activity.pendingAnimators.remove(animators);
        }
    }
}
