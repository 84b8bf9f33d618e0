/*
 * Records which add-on page the user lands on: when the pager selects a position, the id of the
 * add-on at that index in the shared list is saved as the last selected tab id. UpdateTabsRunnable
 * reads this value back for its "last_used" start mode.
 */
package com.android.inputmethod.common.quicktext;

import android.support.v4.content.SharedPreferencesCompat;
import android.support.v4.view.ViewPager;

import com.android.inputmethod.common.addons.quicktext.AddOn;
import com.android.inputmethod.common.quicktext.emoji.QuickTextSettings;
import com.android.inputmethod.common.utils.ErrorReporter;

import java.util.List;

final class AddOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final QuickTextPagerView pagerView;
	final QuickTextSettings emojiPresenter;
	final List addOns;

	AddOnPageChangeListener(QuickTextPagerView quickTextPagerView, QuickTextSettings emojiPresenter, List addOns) {
		super();
		this.pagerView = quickTextPagerView;
		this.emojiPresenter = emojiPresenter;
		this.addOns = addOns;
	}

	@Override
	public final void onPageSelected(int position) {
		super.onPageSelected(position);
		// A position outside the list or a missing id throws here; the error is reported and no
		// preference is written.
		try {
			CharSequence id = ((AddOn) this.addOns.get(position)).id;
			SharedPreferencesCompat.EditorCompat.getInstance().apply(emojiPresenter.preferences.edit().putString("KEY_QUICK_TEXT_PREF_LAST_SELECTED_TAB_ADD_ON_ID", id.toString()));
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}
}
