/*
 * Shares GuideActivity1's step fields with the other guide listeners. Each listener clears the
 * previous step's field after removing its view, so every removal happens at most once.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Fourth step. It removes step three and bounces the title again. It keeps looping until a repeat
 * sees hasFinished, then switches to step five.
 */
final class GuideRepeatListener implements Animator.AnimatorListener {
    final GuideActivity1 activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.stepAnimFour.setVisibility(View.VISIBLE);
        if (activity.stepAnimThree != null) {
            try {
                activity.stepAnimThree.setVisibility(View.GONE);
                activity.container.removeView(activity.stepAnimThree);
                activity.stepAnimThree = null;
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
        // ShowTipRunnable also calls bounceView when the renderer reports it is ready, so the
        // title can be bounced from either path.
        activity.bounceView(activity.titleText);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // hasFinished is read only on a repeat, so the switch to step five waits for the current
        // loop to finish instead of cutting in mid-loop.
        if (activity.hasFinished) {
            activity.stepAnimFour.cancelAnimation();
            activity.stepAnimFive.playAnimation();
        }
    }

    GuideRepeatListener(GuideActivity1 activity) {
        this.activity = activity;
    }

}
