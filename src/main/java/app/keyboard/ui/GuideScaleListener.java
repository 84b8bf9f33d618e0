/*
 * Prepares the subtitle for its drop. When the animator starts, it sets the subtitle's scale to
 * zero on both axes and makes it visible. The end, cancel and repeat callbacks do nothing.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

final class GuideScaleListener implements Animator.AnimatorListener {
    final GuideActivity1 activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.subtitleText.setScaleX(0.0F);
        activity.subtitleText.setScaleY(0.0F);
        activity.subtitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    GuideScaleListener(GuideActivity1 activity) {
        this.activity = activity;
    }


}
