/*
 * Places the subtitle at half the screen height and animates it down to 650/878 of the height in
 * 75 ms. GuideScaleListener shrinks it to scale zero as this starts.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

import com.android.inputmethod.common.utils.ScreenUtils;

final class GuideBounceRunnable implements Runnable {
    private final GuideSlideListener parent;

    @Override
    public final void run() {
        GuideActivity1 activity = parent.activity;
        int startY = ScreenUtils.getScreenHeight(activity) / 2;
        activity.subtitleText.setY(startY);
        float endY = ScreenUtils.getScreenHeight(activity) / 878F * 650;
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(activity.subtitleText.getY(), endY);
        // The listener gets the start and the distance; on a 1756 px screen the start is 878, the
        // end is 1300 and the distance is 422.
        scaleAnimator.addUpdateListener(new ScaleAnimatorUpdateListener(activity, startY, endY - startY));
        scaleAnimator.setDuration(75);
        scaleAnimator.addListener(new GuideScaleListener(activity));
        scaleAnimator.start();
    }

    GuideBounceRunnable(GuideSlideListener parent) {
        this.parent = parent;
    }
}
