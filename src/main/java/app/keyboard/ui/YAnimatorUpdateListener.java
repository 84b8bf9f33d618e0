/*
 * Update listener that moves the guide's title text vertically. It sets the text's Y to each
 * animated float value, so the animator directly drives its position on screen.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

final class YAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideActivity1 activity;

    YAnimatorUpdateListener(GuideActivity1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float position = ((Float) animator.getAnimatedValue()).floatValue();
        this.activity.titleText.setY(position);
    }
}
