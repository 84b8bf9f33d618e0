package com.android.inputmethod.common.view.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Hands a pager's scroll, selection and scroll state to its tab bar, so the tabs follow swipes.
 */
public class ViewPagerHelper implements ViewPager.OnPageChangeListener {
    final MagicIndicator magicIndicator;

    public ViewPagerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        magicIndicator.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
    }
}
