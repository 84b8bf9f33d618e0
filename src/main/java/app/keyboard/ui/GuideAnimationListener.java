/*
 * Drives the first step of the guide. The first step view is shown when the animation starts. When
 * it ends, step two plays and the title slides in from the right edge over 200 ms, eased by
 * GuideActivity1.circularEase and fed to GuideTranslateListener. GuideShowListener makes the title
 * visible as the slide begins.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.android.inputmethod.common.utils.ScreenUtils;

final class GuideAnimationListener implements Animator.AnimatorListener {
    final GuideActivity1 activity;


    @Override
    public final void onAnimationStart(Animator animation) {
        activity.stepAnimOne.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.stepAnimTwo.playAnimation();
        // Distance from the subtitle's x to the right edge: a 1080 px wide screen with the
        // subtitle at x 80 gives 1000, animated down to 0.
        float translationX = (float) ScreenUtils.getScreenWidth(activity) - activity.subtitleText.getX();

        // 标题从屏幕右侧滑入
        activity.titleText.bringToFront();
        // Scaled from an 878-unit reference height, so a 1756 px screen puts the title at y 1400.
        activity.titleText.setY(ScreenUtils.getScreenHeight(activity) / 878F * 700);
        activity.titleText.setTranslationX(translationX);
        ValueAnimator positionAnimator = ValueAnimator.ofFloat(translationX, 0);
        positionAnimator.setInterpolator((Interpolator) GuideActivity1::circularEase);
        positionAnimator.addUpdateListener(new GuideTranslateListener(activity));
        positionAnimator.setDuration(200);
        positionAnimator.addListener(new GuideShowListener(activity));
        positionAnimator.start();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    GuideAnimationListener(GuideActivity1 activity) {
        this.activity = activity;
    }

}
