/*
 * Reacts to tab changes in the quick-text tab strip. A selected tab is passed, with the IME and
 * mode, to the pager view's selectTab, and a deselected tab has its icon dimmed.
 */
package com.android.inputmethod.common.quicktext;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

import com.android.inputmethod.latin.LatinIME;

public final class QuickTextTabListener implements TabLayout.OnTabSelectedListener {
    final QuickTextPagerView pagerView;
    final LatinIME ime;
    final int mode;
    final int unselectedAlpha;

    public QuickTextTabListener(final QuickTextPagerView quickTextPagerView, final LatinIME latinIME, int mode, int unselectedAlpha) {
        this.pagerView = quickTextPagerView;
        this.ime = latinIME;
        this.mode = mode;
        this.unselectedAlpha = unselectedAlpha;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        pagerView.selectTab(tab, ime, mode);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        final ImageView imageView = (ImageView) tab.getCustomView();
        if (imageView != null && imageView.getDrawable() != null) {
            // Drawable alpha runs from 0 (clear) to 255 (opaque). A tab with no ImageView or no
            // drawable is left as is.
            imageView.getDrawable().setAlpha(unselectedAlpha);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
