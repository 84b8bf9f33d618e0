package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title that the navigator tells when its page is selected or left.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
