/*
 * Gives each row of the category grid its column span based on the adapter's view type: types 2
 * and 5 take one column, and the placeholder takes two.
 */
package app.keyboard.ui.wallpaper;

import android.support.v7.widget.GridLayoutManager;

final class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperCategoryFragment fragment;

    @Override
    public final int getSpanSize(int position) {
        int viewType = this.fragment.adapter.getItemViewType(position);
        switch(viewType) {
            case 2: {
                return 1;
            }
            case 5: {
                return 1;
            }
            // The empty-list placeholder spans two columns
            case 6: {
                return 2;
            }
        }

        // Any view type other than 2, 5 or 6 gets a span of 0.
        return 0;
    }

    WallpaperSpanSizeLookup(WallpaperCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
