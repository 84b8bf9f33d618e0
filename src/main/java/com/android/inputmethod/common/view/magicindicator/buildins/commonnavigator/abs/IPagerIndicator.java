package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the titles: the navigator gives it the titles' positions and the pager's scroll.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
