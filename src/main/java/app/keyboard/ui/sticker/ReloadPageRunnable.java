/*
 * Creates a new animated icon through the activity and sends it along the path with the flag
 * false, doing the same as ReloadRunnable.
 */
package app.keyboard.ui.sticker;

import android.widget.ImageView;

final class ReloadPageRunnable implements Runnable {
    final StickerCategoryActivity activity;
    ReloadPageRunnable(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StickerCategoryActivity a = activity;
        ImageView iconView = a.createAnimatedIcon();
        a.animateIconAlongPath(iconView, false);
    }
}
