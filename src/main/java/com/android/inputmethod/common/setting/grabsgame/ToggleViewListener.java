/*
 * Swaps a view with the loading view for the length of an animation. At start, the view is hidden
 * and loading is shown. At end, the view comes back and the loading view is removed from layout.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ToggleViewListener extends AnimatorListenerAdapter {
    final GrabsActivity activity;
    final View view;

    ToggleViewListener(GrabsActivity activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
