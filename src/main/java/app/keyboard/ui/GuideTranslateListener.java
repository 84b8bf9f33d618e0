/*
 * Update listener that moves the guide activity's titleText horizontally to each animated value.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideTranslateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    private final GuideActivity1 activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects a float-valued animator; an animator producing another type would throw
        // ClassCastException here.
        float translationX = (Float) valueAnimator.getAnimatedValue();
        this.activity.titleText.setTranslationX(translationX);
    }

    GuideTranslateListener(GuideActivity1 guideActivity) {
        this.activity = guideActivity;
    }
}
