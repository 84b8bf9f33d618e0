/*
 * Animation listener that shows animationView4 and the second step's views together when its
 * animator starts. The end callback is left empty.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideThemeShowSecondListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeShowSecondListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The view is made visible before the helper runs, so both appear in the same frame.
        activity.animationView4.setVisibility(View.VISIBLE);
        GuideThemeActivity.showSecondStepViews(activity);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
