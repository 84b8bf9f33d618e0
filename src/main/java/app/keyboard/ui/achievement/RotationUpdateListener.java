/*
 * Applies each angle from the dialog's rotateAnimator, 0 to 360 degrees, to the rotating icon's
 * rotation.
 */
package app.keyboard.ui.achievement;

import android.animation.ValueAnimator;

final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AchievementDialog dialog;

    RotationUpdateListener(AchievementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float rotation = (Float) animation.getAnimatedValue();
        this.dialog.rotatingIcon.setRotation(rotation);
    }
}
