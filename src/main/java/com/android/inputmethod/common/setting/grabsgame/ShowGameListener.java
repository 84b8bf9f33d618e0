/*
 * When its animation starts, shows the game view and removes the intro view from layout. The swap
 * happens as the animation begins rather than after it ends.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowGameListener extends AnimatorListenerAdapter {
    final GrabsActivity activity;

    ShowGameListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.gameView.setVisibility(View.VISIBLE);
        activity.introView.setVisibility(View.GONE);
    }
}
