/*
 * Click handler for one tab. It switches the pager to the page index fixed at construction, using
 * the activity's static selectPage helper.
 */
package app.keyboard.ui.skin;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PageTabClickListener implements View.OnClickListener {
	private final ViewPager pager;
	private final int position;

	PageTabClickListener(ViewPager pager, int position) {
		this.pager = pager;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		CustomSkinActivity.selectPage(pager, position);
	}
}
