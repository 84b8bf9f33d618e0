/*
 * Ends the guide's step sequence. When step five starts, it shows that view and detaches step
 * four. When it ends, it detaches step five and the background view, then sets the renderer
 * spinning.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class GuideRemoveListener implements Animator.AnimatorListener {
    final GuideActivity1 activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.stepAnimFive.setVisibility(View.VISIBLE);
        if (activity.stepAnimFour != null) {
            try {
                activity.stepAnimFour.setVisibility(View.GONE);
                activity.container.removeView(activity.stepAnimFour);
                activity.stepAnimFour = null;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The background is removed only inside this null check, so only the first end removes it;
        // later ends find stepAnimFive null and go straight to spinning.
        if (activity.stepAnimFive != null) {
            try {
                activity.stepAnimFive.setVisibility(View.GONE);
                activity.container.removeView(activity.stepAnimFive);
                activity.stepAnimFive = null;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            try {
                activity.container.removeView(activity.backgroundView);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        // Runs on every end, whether or not the views were still attached.
        activity.renderer.spinning = true;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    GuideRemoveListener(GuideActivity1 activity) {
        this.activity = activity;
    }


}
