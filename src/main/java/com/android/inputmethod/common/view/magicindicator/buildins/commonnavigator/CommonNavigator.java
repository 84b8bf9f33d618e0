/*
 * Lays out a horizontal row of title views from an adapter, with the adapter's indicator added
 * above them as a second full-size child. setAdapter rebuilds both and reapplies the current
 * selection. Every layout pass measures where each title and its text sit and hands that list to
 * the indicator. Pager calls then flow through onPageSelected, which flips titles between selected
 * and deselected, and onPageScrolled, which moves the indicator.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the adapter's titles (sharing the width in adjust mode) with the adapter's indicator
 * over them. The current page's title is selected; the indicator learns where the titles sit once
 * they are laid out, and follows the pager's scroll.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitleLeftPadding(int padding) {
        // Keeps the right padding and sets top and bottom to 0; the setter below does the same for
        // the left.
        titleContainer.setPadding(padding, 0, titleContainer.getPaddingRight(), 0);
    }

    public void setTitleRightPadding(int padding) {
        titleContainer.setPadding(titleContainer.getPaddingLeft(), 0, padding, 0);
    }

    public void setAdjustMode(boolean adjustMode) {
        // Read only while setAdapter builds the titles, so it must be set before the adapter.
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each title must be both a View and an IPagerTitleView, since onPageSelected casts it
            // back.
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps the old selection to the new count: selectedIndex 5 with 3 titles gives 2, and
        // with no titles it gives 0.
        onPageSelected(Math.min(selectedIndex, Math.max(count - 1, 0)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) {
            return;
        }
        List<PositionData> positions = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = title.getLeft();
            data.right = title.getRight();
            // Text width comes from the title's paint, capped at the view's width; other views use
            // their full width. For a title at left 100, 80 wide, with text 50 wide, contentLeft
            // is 100 + 15 = 115 and contentRight is 165.
            int contentWidth = title instanceof TextView
                    ? Math.min((int) ((TextView) title).getPaint().measureText(((TextView) title).getText().toString()), title.getWidth())
                    : title.getWidth();
            data.contentLeft = data.left + (title.getWidth() - contentWidth) / 2;
            data.contentRight = data.contentLeft + contentWidth;
            positions.add(data);
        }
        indicator.onPositionDataProvide(positions);
        // Re-places the indicator at the selection with no offset, since the positions may have
        // changed in this layout.
        indicator.onPageScrolled(selectedIndex, 0.0f);
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
            // Also snaps the indicator to the page, since LinePagerIndicator moves only on
            // onPageScrolled.
            indicator.onPageScrolled(position, 0.0f);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
