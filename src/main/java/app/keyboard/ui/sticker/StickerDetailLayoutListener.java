/*
 * Hides the detail activity's search when the watched view's bottom edge grows by more than
 * itemWidth pixels.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerDetailLayoutListener implements View.OnLayoutChangeListener {
    final StickerDetailActivity activity;

    StickerDetailLayoutListener(StickerDetailActivity a) {
        activity = a;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right,
        int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // React only when the bottom edge moved down by more than the threshold.
        if ((oldBottom == 0 || bottom == 0 || oldBottom
            - bottom <= activity.itemWidth)
            && (oldBottom != 0 && bottom != 0) && bottom - oldBottom > activity.itemWidth) {
            // Example with itemWidth 300: a bottom going from 1200 to 1800 grows by 600, so search
            // hides; 1200 to 1400 grows by 200 and nothing happens. A zero on either side never
            // triggers it.
            activity.hideSearch();
        }
    }
}
