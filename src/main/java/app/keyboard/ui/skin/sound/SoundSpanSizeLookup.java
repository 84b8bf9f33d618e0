/*
 * Gives each grid cell a span width by its column, position modulo 5, so the five cells of a row
 * fill the grid's 360 spans.
 */
package app.keyboard.ui.skin.sound;

import android.support.v7.widget.GridLayoutManager;

final class SoundSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CustomSkinSoundsFragment fragment;

    SoundSpanSizeLookup(CustomSkinSoundsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Five columns share the 360 spans of a row: 77 + 3 * 71 + 70
    @Override
    public final int getSpanSize(int position) {
        // Each width is the 64-unit item plus its horizontal margins from SoundAdapter: 64 + 6 + 7
        // = 77 for the first column, 64 + 7 = 71 for the middle columns, and 64 + 6 = 70 for the
        // last.
        int mod = position % 5;
        if (mod == 0) {
            return 77;
        } else if (mod == 4) {
            return 70;
        }
        return 71;
    }
}
