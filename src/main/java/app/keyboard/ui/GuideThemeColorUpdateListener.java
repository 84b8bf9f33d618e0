/*
 * Copies each animated color value into the progress bar's background color on every frame.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideThemeColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GuideThemeActivity activity;

    GuideThemeColorUpdateListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as from an ARGB evaluator; any other type throws
        // ClassCastException here.
        activity.progressBar.setBackgroundColor((int) animation.getAnimatedValue());
    }
}
