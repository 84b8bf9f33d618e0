/*
 * Makes the title visible when an animator starts, so both the slide-in and the bounce begin with
 * the title showing; it does nothing when an animation ends, repeats or is cancelled.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

final class GuideShowListener implements Animator.AnimatorListener {
    final GuideActivity1 activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.titleText.setVisibility(View.VISIBLE);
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

    GuideShowListener(GuideActivity1 activity) {
        this.activity = activity;
    }


}
