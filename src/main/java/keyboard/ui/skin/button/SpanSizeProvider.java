/*
 * Gives span sizes for the 360-span grid. Headers (type 1) take the whole row. Tiles in column 0
 * or 5 of index mod 6 take 62 spans and the others 59, so a full row of six sums to 360.
 */
package keyboard.ui.skin.button;

import android.support.v7.widget.GridLayoutManager;

final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    final GridLayoutManager manager;
    final CustomSkinBtnFragment fragment;

    SpanSizeProvider(CustomSkinBtnFragment fragment, GridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        if(this.fragment.adapter.getItemViewType(position) == 1) {
            return this.manager.getSpanCount();
        }

        // First and last column of each row of six get a wider span
        SkinButtonItem item = this.fragment.adapter.getItem(position);
        return item.index % 6 != 0?(item.index % 6 != 5?59:62):62;
    }
}
