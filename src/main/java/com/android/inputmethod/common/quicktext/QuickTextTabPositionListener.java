/*
 * Stores the index of each newly selected quick-text tab under "last_quick_text_item_pos" in the
 * PreferenceStore singleton. Reselection and deselection write nothing.
 */
package com.android.inputmethod.common.quicktext;

import android.support.design.widget.TabLayout;

import com.android.inputmethod.common.utils.PreferenceStore;

public final class QuickTextTabPositionListener implements TabLayout.OnTabSelectedListener {
	final QuickTextPagerView pagerView;

	public QuickTextTabPositionListener(QuickTextPagerView quickTextPagerView) {
		this.pagerView = quickTextPagerView;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		this.pagerView.getContext();
		// The position is the tab's index in its TabLayout, so 0 is the first tab.
		int position = tab.getPosition();
		PreferenceStore.getInstance().put("last_quick_text_item_pos", position);
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}
}
