/*
 * Animation listener that makes the progress bar visible when its animator starts. Nothing is done
 * when the animator ends.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideThemeShowBackgroundListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeShowBackgroundListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
