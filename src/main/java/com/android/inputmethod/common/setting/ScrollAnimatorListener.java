/*
 * On each animation frame, scrolls the page's scroll view up by the animated fraction of its
 * height; a value of 0.25 on a 400-pixel view scrolls by -100.
 */
package com.android.inputmethod.common.setting;

import android.animation.ValueAnimator;

final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SettingPageView page;

    ScrollAnimatorListener(SettingPageView view) {
        page = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        page.scrollView.smoothScrollBy(0, -(int) (((Float) animation.getAnimatedValue()).floatValue() * page.scrollView.getHeight()));
    }
}
