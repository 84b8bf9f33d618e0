/*
 * Animation listener that makes termsText visible when its animator starts. Nothing is done when
 * the animator ends.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideThemeShowOtherListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;

    GuideThemeShowOtherListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.termsText.setVisibility(View.VISIBLE);
    }
}
