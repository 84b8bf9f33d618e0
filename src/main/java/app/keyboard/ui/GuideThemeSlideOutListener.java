/*
 * Moves from the third animation to the fourth. On start it shows animationView3 and the second
 * step's views.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideThemeSlideOutListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeSlideOutListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // This is not checked for null, unlike animationView4 on end.
        activity.animationView3.setVisibility(View.VISIBLE);
        GuideThemeActivity.showSecondStepViews(activity);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.animationView4 != null) {
            activity.animationView4.playAnimation();
            // The fourth animation starts before the third view is removed. If animationView4 is
            // null, the third view stays.
            activity.animationContainer.removeView(activity.animationView3);
        }
    }
}
