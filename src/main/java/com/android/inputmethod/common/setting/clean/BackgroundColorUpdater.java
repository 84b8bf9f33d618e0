/*
 * Applies each animated colour frame to the scan screen's header by recolouring one shared
 * ColorDrawable and passing the same colour to the activity's theme handling.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

/**
 * 进入扫描界面 背景色彩变化动画
 */
final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    final BoostScanActivity activity;
    final ColorDrawable drawable;

    BackgroundColorUpdater(BoostScanActivity boostScanActivity, ColorDrawable colorDrawable) {
        this.activity = boostScanActivity;
        this.drawable = colorDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces Integer values, such as one built with ofArgb or
        // ofInt; any other value type fails here.
        int color = (int) animation.getAnimatedValue();
        drawable.setColor(color);

        activity.applyThemeColor(color);
        activity.headerLayout.setBackgroundDrawable(drawable);
    }
}
