/*
 * Moves the theme guide from its first animation to its second. On start it shows animationView1
 * and the first step's views.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideThemeSlideInListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeSlideInListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.animationView1.setVisibility(View.VISIBLE);
        GuideThemeActivity.showFirstStepViews(activity);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When animationView2 is null, animationView1 stays in the container.
        if (activity.animationView2 != null) {
            activity.animationView2.playAnimation();
            // The second animation starts before the first view is removed, so the container is
            // never left empty.
            activity.animationContainer.removeView(activity.animationView1);
        }
    }
}
