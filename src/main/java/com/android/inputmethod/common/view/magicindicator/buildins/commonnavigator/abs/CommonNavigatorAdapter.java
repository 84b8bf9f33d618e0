package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * What a CommonNavigator shows: its number of titles, each title and the mark under them.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
