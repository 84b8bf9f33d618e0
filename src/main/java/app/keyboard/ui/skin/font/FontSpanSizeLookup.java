/*
 * Sets column widths for the font grid: outer columns take 62 spans and the four inner ones 59, so
 * 2*62 + 4*59 = 360 exactly. Column is position % 6, matching FontAdapter's margins.
 */
package app.keyboard.ui.skin.font;

import android.support.v7.widget.GridLayoutManager;

final class FontSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CustomSkinFontsFragment fragment;

    FontSpanSizeLookup(CustomSkinFontsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // six items share the 360 spans of a row
        int remainder = position % 6;
        if (remainder == 0) {
            // left
            return 62;
        } else if (remainder == 5) {
            // right
            return 62;
        } else {
            // middle
            return 59;
        }
    }
}
