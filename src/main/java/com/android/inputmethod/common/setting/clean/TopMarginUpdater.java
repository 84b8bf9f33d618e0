/*
 * Slides the top card fragment's card view by writing each animated integer value into its top
 * margin.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * 顶部卡片 - 动画 - 更新顶部边距
 */
final class TopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    final TopCardFragment fragment;

    TopMarginUpdater(TopCardFragment topCardFragment) {
        this.fragment = topCardFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int topMargin = (int) animation.getAnimatedValue();
        // Requires the card view's parent to be a FrameLayout; setting the params again is what
        // requests a new layout with the changed margin.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fragment.viewHolder.cardView.getLayoutParams();
        lp.topMargin = topMargin;
        fragment.viewHolder.cardView.setLayoutParams(lp);
    }
}
