/*
 * Finishes loading the emoji pages on the IME handler. It appends the key pages to the pager
 * adapter's data, refreshes the adapter, and picks the starting tab from the quick-text settings.
 * It then moves the pager there and gives each tab its add-on icon, tinted as selected or not. The
 * addOns list must be in tab order with the history add-on at index 0, as LoadPagesRunnable builds
 * it, because both the start position and the icons are found by index into it.
 */
package com.android.inputmethod.common.quicktext;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.android.inputmethod.common.addons.quicktext.AddOn;
import com.android.inputmethod.common.quicktext.emoji.QuickTextSettings;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

final class UpdateTabsRunnable implements Runnable {
    private final QuickTextPagerView quickTextPagerView;
    private final List pages;
    private final List firstPage;
    private final List otherPages;
    private final TabLayout tabLayout;
    private final QuickTextSettings emojiPresenter;
    private final List addOns;
    private final ViewPager viewPager;
    private final Context context;
    private final ColorFilter selectedFilter;
    private final ColorFilter unselectedFilter;

    UpdateTabsRunnable(QuickTextPagerView quickTextPagerView, List pages, List firstPage, List otherPages, TabLayout tabLayout,
                       QuickTextSettings emojiPresenter, List addOns, ViewPager viewPager,
                       Context context, ColorFilter selectedFilter, ColorFilter unselectedFilter) {
        this.quickTextPagerView = quickTextPagerView;
        this.pages = pages;
        this.firstPage = firstPage;
        this.otherPages = otherPages;
        this.tabLayout = tabLayout;
        this.emojiPresenter = emojiPresenter;
        this.addOns = addOns;
        this.viewPager = viewPager;
        this.context = context;
        this.selectedFilter = selectedFilter;
        this.unselectedFilter = unselectedFilter;
    }

    @Override
    public final void run() {
        // With no adapter the whole update is skipped: no pages are added, the pager keeps its
        // position, and the tabs get no icons.
        if (this.quickTextPagerView.emojiAdapter != null) {
            // firstPage goes in as a single entry, ahead of the entries of otherPages, which are
            // added one per selected add-on.
            pages.add(firstPage);
            pages.addAll(this.otherPages);

            this.quickTextPagerView.emojiAdapter.notifyDataSetChanged();
            this.tabLayout.setSelectedTabIndicatorColor(this.quickTextPagerView.colors.indicatorColor);

            QuickTextSettings settings = this.emojiPresenter;
            // The start-mode setting decides the first tab; with no stored value, the settings'
            // default is used.
            String lastSelectedTabPref = settings.preferences.getString(settings.tabStartKey, settings.defaultTabStart);
            int selectedTabPosition;

            // unknown values fall back to the default setting
            label35:
            while (true) {
                // Index 1 is the first add-on after history. It is the result for "always_first",
                // and for "last_used" when no id matches.
                selectedTabPosition = 1;
                // The hash code picks a case and equals confirms it; a value that matches no case
                // falls out of the switch.
                switch (lastSelectedTabPref.hashCode()) {
                    case -73219968:
                        if (lastSelectedTabPref.equals("always_first")) {
                            break label35;
                        }
                        break;
                    case 926934164:
                        if (lastSelectedTabPref.equals("history")) {
                            selectedTabPosition = 0;
                            break label35;
                        }
                        break;
                    case 2013347782:
                        if (lastSelectedTabPref.equals("last_used")) {
                            String lastAddOnId = this.emojiPresenter.preferences.getString("KEY_QUICK_TEXT_PREF_LAST_SELECTED_TAB_ADD_ON_ID", "");
                            if (!TextUtils.isEmpty(lastAddOnId)) {
                                // Example: with addOns [history, A, B] and B's id stored, the scan
                                // stops at index 2. An empty or unknown id keeps position 1.
                                for (int index = 0; index < this.addOns.size(); index++) {
                                    if (((AddOn) this.addOns.get(index)).id.equals(lastAddOnId)) {
                                        selectedTabPosition = index;
                                        break;
                                    }
                                }
                            }
                            break label35;
                        }
                        break;
                }
                // An unrecognised value is replaced by the default mode, and the switch is tried
                // again.
                lastSelectedTabPref = this.emojiPresenter.defaultTabStart;
            }

            this.viewPager.setCurrentItem(selectedTabPosition, false);

            // Walks the tabs by index, pairing tab i with addOns.get(i). A failure for one tab is
            // printed, and the loop moves on to the next.
            for (int i = 0; i < this.tabLayout.getTabCount(); ++i) {
                Drawable icon = null;
                try {
                    AddOn addOn = (AddOn) this.addOns.get(i);
                    int iconRes = addOn.iconRes;
                    Context addOnContext = addOn.getPackageContext();
                    // Tab 0's icon comes from this context and the others from their add-on's
                    // package context. An add-on with no package context leaves its tab without an
                    // icon.
                    if (i == 0) {
                        icon = ContextCompat.getDrawable(this.context, iconRes);
                    } else if (addOnContext != null) {
                        icon = ContextCompat.getDrawable(addOnContext, iconRes);
                    }

                    if (icon != null) {
                        if (i == selectedTabPosition) {
                            icon.setColorFilter(this.selectedFilter);
                        } else {
                            icon.setColorFilter(this.unselectedFilter);
                        }

                        TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.setIcon(icon);
                        }
                    }
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }
}
