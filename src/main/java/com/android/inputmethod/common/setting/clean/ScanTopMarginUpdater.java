/*
 * Moves the scan header vertically by writing each animated integer value into its top margin.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * 扫描界面 - 顶部边距动画
 */
final class ScanTopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    final BoostScanActivity activity;

    ScanTopMarginUpdater(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int topMargin = (int) animation.getAnimatedValue();
        // The cast requires the header's parent to be a FrameLayout; setLayoutParams must be
        // called after the margin changes so that a new layout is requested.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.scanHeaderView.getLayoutParams();
        lp.topMargin = topMargin;
        activity.scanHeaderView.setLayoutParams(lp);
    }
}
