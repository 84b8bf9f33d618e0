/*
 * Moves the guide on from step two. On start it shows the third step view and detaches the second
 * from the container. On end it plays the fourth step's animation.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class GuideFadeOutListener implements Animator.AnimatorListener {
    final GuideActivity1 activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.stepAnimThree.setVisibility(View.VISIBLE);
        if (activity.stepAnimTwo != null) {
            try {
                activity.stepAnimTwo.setVisibility(View.GONE);
                activity.container.removeView(activity.stepAnimTwo);
                // Nulling the field makes the null check above skip the removal if this start
                // callback fires again.
                activity.stepAnimTwo = null;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.stepAnimFour.playAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    GuideFadeOutListener(GuideActivity1 activity) {
        this.activity = activity;
    }


}
