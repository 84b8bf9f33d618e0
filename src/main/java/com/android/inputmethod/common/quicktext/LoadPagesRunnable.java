/*
 * Builds the emoji keyboard's page set: the history page first, then each registered add-on whose
 * group id matches the stored emoji selection, and the key pages of those add-ons. It fills the
 * shared pages list directly. It then hands the adapter and tab update to UpdateTabsRunnable
 * through the IME handler, passing pages on as that runnable's add-on list so tab indices line up
 * with it.
 */
package com.android.inputmethod.common.quicktext;

import android.content.Context;
import android.graphics.ColorFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.android.inputmethod.common.addons.quicktext.AddOn;
import com.android.inputmethod.common.addons.quicktext.AddOnRegistry;
import com.android.inputmethod.common.quicktext.emoji.EmojiHistoryAddOn;
import com.android.inputmethod.common.quicktext.emoji.EmojiHistoryStore;
import com.android.inputmethod.common.quicktext.emoji.EmojiKey;
import com.android.inputmethod.common.quicktext.emoji.QuickTextSettings;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.latin.LatinIME;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

final class LoadPagesRunnable implements Runnable {
	private final QuickTextPagerView pagerView;
	private final List pages;
	private final Context context;
	private final EmojiHistoryStore emojiAdapter;
	private final LatinIME ime;
	private final List addOnPages;
	private final List tabPages;
	private final TabLayout tabLayout;
	private final QuickTextSettings emojiPresenter;
	private final ViewPager viewPager;
	private final ColorFilter selectedFilter;
	private final ColorFilter unselectedFilter;

	LoadPagesRunnable(QuickTextPagerView quickTextPagerView, List pages, Context context, EmojiHistoryStore emojiAdapter, LatinIME ime,
					  List addOnPages, List tabPages, TabLayout tabLayout, QuickTextSettings emojiPresenter, ViewPager viewPager,
					  ColorFilter selectedFilter, ColorFilter unselectedFilter) {
		this.pagerView = quickTextPagerView;
		this.pages = pages;
		this.context = context;
		this.emojiAdapter = emojiAdapter;
		this.ime = ime;
		this.addOnPages = addOnPages;
		this.tabPages = tabPages;
		this.tabLayout = tabLayout;
		this.emojiPresenter = emojiPresenter;
		this.viewPager = viewPager;
		this.selectedFilter = selectedFilter;
		this.unselectedFilter = unselectedFilter;
	}

	@Override
	public final void run() {
		try {
			// History goes in at index 0, which UpdateTabsRunnable relies on: it treats position 0
			// as history and loads that tab's icon from the app's own context.
			pages.add(new EmojiHistoryAddOn(context, emojiAdapter));

			// empty list
			List<AddOn> selectedAddOns = new ArrayList<>();

			// get stored selected emoji id
			String selectedId = AppPreferences.getQuickTextEmojiId();

			// filter out non selected emoji addon
			for (AddOn availableAddon : AddOnRegistry.getAll()) {
				// Matching is by exact group id; when nothing matches, only the history page is
				// added.
				if (selectedId.equals(availableAddon.groupId)) {
					selectedAddOns.add(availableAddon);
				}
			}

			// add selected emoji add-ons
			pages.addAll(selectedAddOns);

			// key pages of the selected add-ons
			List<List<EmojiKey>> selectedTabPages = AddOnRegistry.loadKeyPages(selectedAddOns);

			// When the input view is hidden nothing is posted, so pages keeps its add-ons but the
			// pager adapter gets no key pages from this run.
			if (this.ime.isInputViewShown()) {
				this.ime.mHandler.post(new UpdateTabsRunnable(pagerView, addOnPages, tabPages, selectedTabPages, tabLayout,
						emojiPresenter, pages, viewPager, context, selectedFilter, unselectedFilter));
			}
		} catch (Exception e) {
			// Any failure while loading is printed, and no tab update is posted.
			ThrowableExtension.printStackTrace(e);
		}
	}
}
