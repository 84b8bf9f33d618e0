/*
 * Makes firstPageIcon8 visible as soon as the animator it is attached to starts.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Show view animation listener
 */
final class GuideNewShowViewStartListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    GuideNewShowViewStartListener(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Visibility changes at the start, not the end, so the icon appears while the animation is
        // running.
        activity.firstPageIcon8.setVisibility(View.VISIBLE);
    }
}
