/*
 * Click handler for one tab of a PagerSlidingTabStrip, identified by its position.
 */
package com.android.inputmethod.common.view;

import android.view.View;

final class PagerTabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip strip;
    final int position;

    PagerTabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping another tab unselects the current page's tab before switching pages. Tapping the
        // current tab instead notifies the reselection listener, if one is set.
        if (strip.pager.getCurrentItem() != position) {
            strip.unselectTab(strip.tabsContainer.getChildAt(strip.pager.getCurrentItem()));
            strip.pager.setCurrentItem(position);
        }
        else if (strip.tabSelectionListener != null) {
            PagerSlidingTabStrip.TabSelectionListener tabSelectionListener = strip.tabSelectionListener;
            tabSelectionListener.onTabReselected(position);
        }
    }
}
