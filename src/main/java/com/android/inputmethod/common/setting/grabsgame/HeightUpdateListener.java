/*
 * On each frame, sets the header view's height to 170 dp plus the animated value. requestLayout
 * makes the new height take effect, so the header resizes along with the animation.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.ValueAnimator;

import com.android.inputmethod.common.utils.ScreenUtils;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GrabsActivity activity;

    HeightUpdateListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        activity.headerView.getLayoutParams().height = (int) (value + ScreenUtils.dpToPx(170));
        activity.headerView.requestLayout();
    }
}
