/*
 * When the scan screen's finishing animation starts, this stops the running counter animation and
 * shows the final freed amount in megabytes in place of the counting number, with new title and
 * description strings.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import b.keyboard.R;

/**
 * 进入扫描页面
 */
final class ScanAnimatorStartListener extends AnimatorListenerAdapter {

    final BoostScanActivity activity;

    ScanAnimatorStartListener(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Stopping the counter first keeps its update listener from overwriting the size text that
        // is set below.
        if (activity.counterAnimator != null) {
            activity.counterAnimator.end();
            activity.counterAnimator.cancel();
        }
        // Integer division of the byte count truncates: 52428800 / 1024 / 1024 gives 50.
        activity.releasedMemoryMb = activity.releasedMemory / 1024L / 1024L;
        activity.sizeText.setText("" + activity.releasedMemoryMb);
        activity.titleText.setText(
                activity.getResources().getString(R.string.qt));
        activity.descText.setText(
                activity.getResources().getString(R.string.cl));
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
