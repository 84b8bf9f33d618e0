package com.android.inputmethod.common.quicktext;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Shows the emoji tab's page and tints the icons: the selected tab's with the selected filter, the
 * tab losing selection with the unselected one.
 */
final class EmojiTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    private final ColorFilter selectedFilter;
    private final ColorFilter unselectedFilter;

    EmojiTabSelectedListener(QuickTextPagerView quickTextPagerView, ViewPager pager, ColorFilter selectedFilter,
                             ColorFilter unselectedFilter) {
        super(pager);
        this.selectedFilter = selectedFilter;
        this.unselectedFilter = unselectedFilter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        Drawable icon = tab.getIcon();
        if (icon != null) {
            icon.setColorFilter(selectedFilter);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Drawable icon = tab.getIcon();
        if (icon != null) {
            icon.setColorFilter(unselectedFilter);
        }
    }
}
