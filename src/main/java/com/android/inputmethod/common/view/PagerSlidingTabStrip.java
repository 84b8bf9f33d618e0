package com.android.inputmethod.common.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled by the pager's adapter. A tap shows
 * the tab's page (tapping the current tab tells the TabSelectionListener); the current page's tab
 * is selected and scrolled into view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public interface TabSelectionListener {
        void onTabReselected(int position);
    }

    ViewPager pager;
    final LinearLayout tabsContainer;
    TabSelectionListener tabSelectionListener;
    private int currentPosition;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabSelectionListener(TabSelectionListener listener) {
        this.tabSelectionListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setFocusable(true);
            tab.setOnClickListener(new PagerTabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                unselectTab(tabsContainer.getChildAt(currentPosition));
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    void unselectTab(View tab) {
        if (tab != null) {
            tab.setSelected(false);
        }
    }

    private void selectTab(int position) {
        currentPosition = position;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            tab.setSelected(true);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        currentPosition = state.currentPosition;
        requestLayout();
    }

    /** The selected tab's position; made again from a parcel through SavedStateCreator. */
    public class SavedState extends BaseSavedState {
        final PagerSlidingTabStrip strip = PagerSlidingTabStrip.this;
        final SavedStateCreator creator = new SavedStateCreator(this);
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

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
