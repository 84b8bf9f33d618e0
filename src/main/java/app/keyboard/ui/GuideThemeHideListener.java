/*
 * Animation listener that shows animationView4 when its animator starts. The end callback is left
 * empty on purpose, so nothing happens when it finishes.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideThemeHideListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeHideListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.animationView4.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
