/*
 * Tab listener for the GIF strip. Its three callbacks all have empty bodies and never call super,
 * so tab events reach neither the pager given to the base class nor pagerView.
 */
package com.android.inputmethod.common.quicktext;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

final class GifTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
	final QuickTextPagerView pagerView;

	GifTabListener(QuickTextPagerView quickTextPagerView, ViewPager pager) {
		super(pager);
		this.pagerView = quickTextPagerView;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}
}
