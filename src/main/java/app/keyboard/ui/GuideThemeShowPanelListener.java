/*
 * Animation listener that makes the progress bar visible when its animator starts. Nothing is done
 * when the animator ends.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideThemeShowPanelListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeShowPanelListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
