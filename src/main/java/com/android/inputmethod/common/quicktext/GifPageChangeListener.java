/*
 * Saves the index of each newly selected GIF page under "last_gif_position" in the pager view's
 * preferences. The write uses apply(), so it is asynchronous and the page change does not wait on
 * disk.
 */
package com.android.inputmethod.common.quicktext;

import android.support.v4.view.ViewPager;

final class GifPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final QuickTextPagerView pagerView;

	GifPageChangeListener(QuickTextPagerView quickTextPagerView) {
		super();
		this.pagerView = quickTextPagerView;
	}

	@Override
	public final void onPageSelected(final int position) {
		super.onPageSelected(position);
		pagerView.preferences.edit().putInt("last_gif_position", position).apply();
	}
}
