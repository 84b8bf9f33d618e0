package com.android.inputmethod.common.view;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrolling row (tabsContainer) of tabs for the pages of a ViewPager. Nothing in the app creates
 * it; it holds what PagerTabClickListener (a tap on a tab shows its page, a tap on the current tab
 * tells the TabSelectionListener) and SavedStateCreator (the selected tab's position in a parcel)
 * use.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public interface TabSelectionListener {
        void onTabReselected(int position);
    }

    ViewPager pager;
    final LinearLayout tabsContainer;
    TabSelectionListener tabSelectionListener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void unselectTab(View tab) {
        if (tab != null) {
            tab.setSelected(false);
        }
    }

    /** The selected tab's position; made again from a parcel through SavedStateCreator. */
    public class SavedState extends BaseSavedState {
        final PagerSlidingTabStrip strip = PagerSlidingTabStrip.this;
        int currentPosition;

        SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
