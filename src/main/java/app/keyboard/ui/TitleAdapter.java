/*
 * Navigator adapter that builds tab titles from MainActivityTwo's tabTitles, each bound to its
 * viewPager at its index, plus a line indicator.
 */
package app.keyboard.ui;

import android.content.Context;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

final class TitleAdapter extends com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final MainActivityTwo activity;

    TitleAdapter(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null tabTitles list counts as zero tabs, so no title is requested until the list is
        // set.
        return activity.tabTitles == null ? 0 : activity.tabTitles.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        // tabTitles is read afresh on each call, so titles follow the list's current contents.
        return IndicatorFactory.createTitleView(context, activity.tabTitles.get(index), this.activity.viewPager, index);
    }

    @Override
    public final com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return IndicatorFactory.createLineIndicator(context);
    }
}
