package com.android.inputmethod.common.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item spacing for the app's lists and grids.
 */
public final class RecyclerViewUtil {
    private RecyclerViewUtil() {
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * The same space on every side of every item.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(space, space, space, space);
        }
    }

    /**
     * Grid cells split the space evenly, so the columns keep one width; rows are spaced below.
     */
    public static class CommonItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public CommonItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spanCount = spanCount(parent);
            int column = parent.getChildAdapterPosition(view) % spanCount;
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.bottom = space;
        }
    }

    /**
     * CommonItemDecoration for a grid whose first item is a full-width header with no spacing.
     */
    public static class HeaderSpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public HeaderSpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position <= 0) {
                return;
            }
            int spanCount = spanCount(parent);
            int column = (position - 1) % spanCount;
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.bottom = space;
        }
    }

    /**
     * The sticker pack grid: space between cells only, none at the outer edges.
     */
    public static class StickerSpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public StickerSpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spanCount = spanCount(parent);
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }

    /**
     * A horizontal or vertical list: start space before the first item, end space after the last,
     * none between (the achievement badges are sized to fill the row between the two).
     */
    public static class LinearSpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int startSpace;
        private final int endSpace;

        public LinearSpacesItemDecoration(int startSpace, int endSpace) {
            this.startSpace = startSpace;
            this.endSpace = endSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            boolean horizontal = parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally();
            int position = parent.getChildAdapterPosition(view);
            int before = position == 0 ? startSpace : 0;
            int after = position == state.getItemCount() - 1 ? endSpace : 0;
            if (horizontal) {
                outRect.set(before, 0, after, 0);
            } else {
                outRect.set(0, before, 0, after);
            }
        }
    }
}
