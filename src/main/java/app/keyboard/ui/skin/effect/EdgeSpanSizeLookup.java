/*
 * Gives each grid cell a width in spans out of the 360 set on the GridLayoutManager, so the first
 * and last of every six cells are wider.
 */
package app.keyboard.ui.skin.effect;

import android.support.v7.widget.GridLayoutManager;

final class EdgeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final CustomSkinEffectFragment fragment;

    EdgeSpanSizeLookup(CustomSkinEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: position 11 gives 11 % 6 = 5, the last column, so 62 spans. A full row sums to
        // 62 + 4 times 59 + 62 = 360.
        int spanIndex = position % 6;
        if (spanIndex == 0) {
            return 62;
        } else if (spanIndex == 5) {
            return 62;
        } else {
            return 59;
        }
    }
}
