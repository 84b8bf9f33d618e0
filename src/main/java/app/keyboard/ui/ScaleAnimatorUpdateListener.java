/*
 * Moves the subtitle text to each animated Y value and scales it by how far it has travelled from
 * startY relative to scaleRange, keeping both axes equal.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

final class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideActivity1 activity;
    private final float scaleRange;
    private final int startY;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float position = (Float) animator.getAnimatedValue();
        this.activity.subtitleText.setY(position);
        // With startY 100 and scaleRange 200, a value of 300 gives scale 1 and a value of 200
        // gives 0.5.
        float scale = (position - this.startY) / this.scaleRange;
        this.activity.subtitleText.setScaleX(scale);
        // Y copies the X scale just set, so the text never stretches unevenly.
        this.activity.subtitleText.setScaleY(this.activity.subtitleText.getScaleX());
    }

    ScaleAnimatorUpdateListener(GuideActivity1 guideActivity1, int startY, float scaleRange) {
        super();
        this.activity = guideActivity1;
        this.startY = startY;
        this.scaleRange = scaleRange;
    }
}
