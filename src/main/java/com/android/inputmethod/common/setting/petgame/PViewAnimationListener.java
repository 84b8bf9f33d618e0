/*
 * Keeps the progress panel visible only while a view animation runs. It is shown at the start and
 * set to GONE at the end, so it then takes no layout space.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.SimpleAnimationListener;

/**
 * 动画期间显示 progressPanel，结束后隐藏
 */
final class PViewAnimationListener extends SimpleAnimationListener {
    final PetGameActivity activity;
    PViewAnimationListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.progressPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.progressPanel.setVisibility(View.GONE);
    }
}
