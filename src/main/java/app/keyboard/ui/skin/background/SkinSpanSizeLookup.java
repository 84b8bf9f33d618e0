/*
 * Gives the outer two columns of every six-cell row 62 spans and the inner four 59, so each row
 * fills the 360-span grid exactly: 2 times 62 plus 4 times 59 is 360.
 */
package app.keyboard.ui.skin.background;

import android.support.v7.widget.GridLayoutManager;

final class SkinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CustomSkinBgFragment fragment;

    SkinSpanSizeLookup(CustomSkinBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (position % 6) {
            case 5:
            case 0:
                return 62;
            default:
                return 59;
        }
    }
}
