/*
 * Makes the loading view visible as soon as its animation starts. This keeps the view on screen
 * for the whole animation, not only after it.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowLoadingListener extends AnimatorListenerAdapter {
    final GrabsActivity activity;

    ShowLoadingListener(GrabsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
