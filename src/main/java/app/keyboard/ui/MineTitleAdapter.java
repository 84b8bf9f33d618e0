/*
 * Navigator adapter that builds one tab title per string in its list, each bound to MineActivity's
 * viewPager at its index, plus one line indicator.
 */
package app.keyboard.ui;

import android.content.Context;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

final class MineTitleAdapter extends com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final MineActivity activity;
    /**
     * Raw list whose elements must be strings; the constructor stores the reference as given, so
     * later changes to the list change the count.
     */
    final List titles;

    @Override
    public final int getCount() {
        return this.titles.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        // Each element is cast to String, so a non-string entry throws ClassCastException when its
        // title is built.
        return IndicatorFactory.createTitleView(context, (String) this.titles.get(index), activity.viewPager, index);
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        return IndicatorFactory.createLineIndicator(context);
    }

    MineTitleAdapter(MineActivity mineActivity, List list) {
        this.activity = mineActivity;
        this.titles = list;
    }
}
