/*
 * Reveals the shadow view as soon as a view animation starts, so it appears with the animation
 * rather than after it; the end callback does nothing.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.SimpleAnimationListener;

/**
 * 动画显示
 */
final class ShowViewAnimationListener extends SimpleAnimationListener {
    final PetGameActivity activity;

    ShowViewAnimationListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAnimationStart(Animation animation) {
        activity.shadowView.setVisibility(View.VISIBLE);
    }

    @Override public final void onAnimationEnd(Animation animation) {
    }
}
