/*
 * Keeps the tab indicator row in step with the pager. On each page selection, the child at the
 * selected index gets its active background and every other child gets its inactive one. Both
 * drawables are looked up per index.
 */
package app.keyboard.ui.skin;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final CustomSkinActivity activity;
	final LinearLayout indicatorLayout;

	PageIndicatorListener(CustomSkinActivity activity, LinearLayout indicatorLayout) {
		this.activity = activity;
		this.indicatorLayout = indicatorLayout;
	}

	@Override
	public final void onPageSelected(int position) {
		// Every child is visited, so a position outside the range leaves all tabs inactive.
		for (int i = 0; i < indicatorLayout.getChildCount(); ++i) {
			if (position != i)
				indicatorLayout.getChildAt(i).setBackgroundResource(CustomSkinActivity.getTabInactiveDrawable(i));
			else
				indicatorLayout.getChildAt(i).setBackgroundResource(CustomSkinActivity.getTabActiveDrawable(i));
		}
	}

	/**
	 * Scroll callbacks do nothing; only a page selection updates the indicator.
	 */
	@Override public final void onPageScrolled(int arg0, float arg1, int arg2) {}
	@Override public final void onPageScrollStateChanged(int arg0) {}
}
