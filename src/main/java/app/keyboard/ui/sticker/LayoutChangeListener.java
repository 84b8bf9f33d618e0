package app.keyboard.ui.sticker;

import android.view.View;

/**
 * Closes the search box when the content grows by more than itemWidth, which is read as the soft
 * keyboard closing.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final StickerCategoryActivity activity;

    LayoutChangeListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > activity.itemWidth) {
            activity.onOpen();
        }
    }
}
