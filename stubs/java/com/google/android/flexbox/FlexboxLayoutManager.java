package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Flexbox's FlexboxLayoutManager (the support-library build of
 * com.google.android:flexbox, which no registry serves), written from the callers under their
 * shortened names: c(0) setFlexDirection(ROW), d(1) setFlexWrap(WRAP), a() setJustifyContent
 * (FLEX_START), and LayoutParams.a the item's flexGrow. It lays the items left to right in rows,
 * starting a new row where the next item would not fit (when wrapping), shares each row's spare
 * width among its items by their flexGrow, and scrolls the rows vertically.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private static final int WRAP = 1;

    private int flexWrap;
    /** Each item's place (its margins included) in the unscrolled content, by adapter position. */
    private final List<Rect> frames = new ArrayList<>();
    private int contentHeight;
    private int scrollY;

    public FlexboxLayoutManager() {
    }

    /** setFlexDirection(ROW): rows, left to right, are the one direction this stand-in lays out. */
    public void c(int flexDirection) {
        requestLayout();
    }

    /** setFlexWrap: 0 keeps every item in one row, 1 wraps them into as many rows as needed. */
    public void d(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    /** setJustifyContent(FLEX_START): a row's items start at its left edge, as laid out here. */
    public void a() {
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutParams(context, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int rowStart = 0;
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        List<Float> grows = new ArrayList<>();
        for (int position = 0; position < state.getItemCount(); position++) {
            View view = recycler.getViewForPosition(position);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            measureChildWithMargins(view, 0, 0);
            int itemWidth = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int itemHeight = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            recycler.recycleView(view);
            if (flexWrap == WRAP && position > rowStart && x + itemWidth > width) {
                growRow(rowStart, grows, width - x);
                grows.clear();
                rowStart = position;
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            frames.add(new Rect(x, y, x + itemWidth, y + itemHeight));
            grows.add(lp.a);
            x += itemWidth;
            rowHeight = Math.max(rowHeight, itemHeight);
        }
        growRow(rowStart, grows, width - x);
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
        fill(recycler);
    }

    /**
     * Shares a row's spare width among its items in proportion to their flexGrow, moving each
     * item right by what the items before it grew. Each item ends where its share of the growth
     * so far ends, so the rounded shares add up to the whole spare width.
     */
    private void growRow(int rowStart, List<Float> grows, int spare) {
        double totalGrow = 0;
        for (float grow : grows) {
            totalGrow += grow;
        }
        if (spare <= 0 || totalGrow <= 0) {
            return;
        }
        double grownSoFar = 0;
        int shift = 0;
        for (int i = 0; i < grows.size(); i++) {
            grownSoFar += grows.get(i);
            int end = (int) Math.round(spare * grownSoFar / totalGrow);
            Rect frame = frames.get(rowStart + i);
            frame.offset(shift, 0);
            frame.right += end - shift;
            shift = end;
        }
    }

    /**
     * Recycles the items that left the visible part and adds the ones that came into it.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int top = scrollY;
        int bottom = scrollY + getHeight();
        boolean[] attached = new boolean[frames.size()];
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            Rect frame = position < frames.size() ? frames.get(position) : null;
            if (frame == null || frame.bottom <= top || frame.top >= bottom) {
                removeAndRecycleView(child, recycler);
            } else {
                attached[position] = true;
            }
        }
        for (int position = 0; position < frames.size(); position++) {
            Rect frame = frames.get(position);
            if (attached[position] || frame.bottom <= top || frame.top >= bottom) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            Rect insets = new Rect();
            calculateItemDecorationsForChild(view, insets);
            int width = frame.width() - lp.leftMargin - lp.rightMargin - insets.left - insets.right;
            int height = frame.height() - lp.topMargin - lp.bottomMargin - insets.top - insets.bottom;
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + frame.left;
            layoutDecoratedWithMargins(view, left, frame.top - scrollY, left + frame.width(),
                    frame.bottom - scrollY);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollY + dy, contentHeight - getHeight()));
        int scrolled = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-scrolled);
        fill(recycler);
        return scrolled;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(contentHeight, getHeight());
    }

    /**
     * Stand-in for FlexboxLayoutManager.LayoutParams: a is the item's flexGrow, its share of a
     * row's spare width (0: none).
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public float a;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
