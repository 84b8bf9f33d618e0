/*
 * Gives each grid cell of a ThemeFragment a span size, chosen by the adapter's view type at that
 * position.
 */
package app.keyboard.ui.theme;

import android.support.v7.widget.GridLayoutManager;

final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ThemeFragment fragment;

    ThemeSpanSizeLookup(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        int itemViewType = fragment.adapter.getItemViewType(position);
        // Types 7 and 1000 skip the switch and return 2, and type 3 reaches the same return 2
        // through break. Type 2 takes one span, and any other type gets 0.
        if (itemViewType != 7 && itemViewType != 1000) {
            switch (itemViewType) {
                case 2:
                    return 1;
                case 3:
                    break;
                default:
                    return 0;
            }
        }
        return 2;
    }
}
