/*
 * Frame that holds one CommonNavigator and forwards the pager's scroll, selection and scroll-state
 * calls to it; calls made before a navigator is set are dropped.
 */
package com.android.inputmethod.common.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab bar over a pager: it holds its navigator and hands it the pager's scroll and selection.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Clears any earlier navigator, so only one child fills the frame and receives the
        // forwarded calls.
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * positionOffset runs from 0 to 1 as the pager moves from position toward the next page.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
