package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animation listener that makes the five page two icons visible together when its animator starts,
 * so they appear as one group.
 */
final class GuideNewShowIconsStartListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    GuideNewShowIconsStartListener(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The adapter's method is empty, so this call only keeps the usual pattern.
        super.onAnimationStart(animation);
        activity.page2Icon1.setVisibility(View.VISIBLE);
        activity.page2Icon2.setVisibility(View.VISIBLE);
        activity.page2Icon3.setVisibility(View.VISIBLE);
        activity.page2Icon4.setVisibility(View.VISIBLE);
        activity.page2Icon5.setVisibility(View.VISIBLE);
    }
}
