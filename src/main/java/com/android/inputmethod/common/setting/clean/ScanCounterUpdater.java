/*
 * Drives the counting number in the scan header from an animator's progress.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.ValueAnimator;

/**
 * 进入扫描界面 顶部计数器动画
 */
final class ScanCounterUpdater implements ValueAnimator.AnimatorUpdateListener {

    final BoostScanActivity activity;

    ScanCounterUpdater(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {

        // The float progress is scaled by counterMaxValue and truncated: progress 0.5 with a
        // maximum of 300 shows 150.
        String value =
                "" + (int) (((float) anim.getAnimatedValue()) * activity.counterMaxValue);
        activity.sizeText.setText(value);
    }
}
