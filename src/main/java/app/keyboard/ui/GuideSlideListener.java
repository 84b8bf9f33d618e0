/*
 * Moves the guide from step one to step three. On start it shows the second step view and detaches
 * the first. On end it plays step three, bounces the title and schedules the subtitle's drop.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.inputmethod.common.utils.ScreenUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class GuideSlideListener implements Animator.AnimatorListener {
    final GuideActivity1 activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.stepAnimTwo.setVisibility(View.VISIBLE);
        if (activity.stepAnimOne != null) {
            try {
                activity.stepAnimOne.setVisibility(View.GONE);
                activity.container.removeView(activity.stepAnimOne);
                activity.stepAnimOne = null;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.stepAnimThree.playAnimation();
        // 弹动文字
        float startY = activity.titleText.getY();
        // Goes down by 60/878 of the screen height and back over 150 ms; on a 1756 px screen that
        // is 120 px down.
        ValueAnimator bounceAnimator = ValueAnimator.ofFloat(startY, ScreenUtils.getScreenHeight(activity) / 878f * 60f + startY, startY);
        bounceAnimator.addUpdateListener(new YAnimatorUpdateListener(activity));
        bounceAnimator.setDuration(150);
        bounceAnimator.addListener(new GuideShowListener(activity));
        bounceAnimator.start();
        // 75 ms is half the bounce, so the subtitle starts dropping as the title reaches its
        // lowest point.
        activity.handler.postDelayed(new GuideBounceRunnable(this), 75);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    GuideSlideListener(GuideActivity1 activity) {
        this.activity = activity;
    }


}
