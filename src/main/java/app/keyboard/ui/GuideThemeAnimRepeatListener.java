/*
 * Listener for the looping second animation. On start it shows animationView2, and on each repeat
 * it checks pendingCheck.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideThemeAnimRepeatListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeAnimRepeatListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.animationView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // pendingCheck is set elsewhere, for example by the back click listener. It is not cleared
        // here, so every later repeat would run this block again.
        if (activity.pendingCheck) {
            GuideThemeActivity.hideStepViews(activity);
            // The step views are hidden even when animationView3 is null. The hand-off happens
            // only if animationView3 exists.
            if (activity.animationView3 != null) {
                activity.animationView3.playAnimation();
                // The view is removed from the container first, and its looping animation is
                // cancelled after that.
                activity.animationContainer.removeView(activity.animationView2);
                activity.animationView2.cancelAnimation();
            }
        }
    }
}
