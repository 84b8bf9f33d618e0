/*
 * Repeats the guide's pulse animation in a two-beat rhythm while the guide is not transitioning.
 * Each end flips pendingFlag: if it was false the animator restarts at once, and if it was true it
 * restarts after three seconds. Pulses therefore come in pairs separated by a pause. Setting
 * transitioning stops the cycle at the next start or end, and a cancel puts the view back at full
 * scale.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

final class PulseAnimationListener implements Animator.AnimatorListener {
    final GuideActivity1 activity;
    final View view;

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    PulseAnimationListener(GuideActivity1 activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.activity.transitioning) {
            animator.cancel();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.view.clearAnimation();
        this.view.setScaleX(1f);
        this.view.setScaleY(1f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.activity.transitioning) {
            return;
        }
        if (this.activity.pendingFlag) {
            this.activity.pendingFlag = false;
            AnimatorSet animatorSet = this.activity.currentAnimator;
            // The method reference captures this animator now, so the delayed start runs this
            // instance even if currentAnimator is replaced in the meantime.
            this.activity.handler.postDelayed(animatorSet::start, 3000L);
        }else {
            this.activity.pendingFlag = true;
            this.activity.currentAnimator.start();
        }
    }
}
