/*
 * Gives each grid cell of a ThemeCategoryFragment a span size, chosen by the adapter's view type
 * at that position.
 */
package app.keyboard.ui.theme;

import android.support.v7.widget.GridLayoutManager;

final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ThemeCategoryFragment fragment;

    CategorySpanSizeLookup(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        int itemViewType = fragment.adapter.getItemViewType(position);
        // View types 2 and 5 take one span and type 1000 takes two. Every other type yields 0; for
        // example, type 3 returns 0.
        if (itemViewType != 2 && itemViewType != 5) {
            if (itemViewType == 1000) {
                return 2;
            }
            return 0;
        }
        return 1;
    }
}
