/*
 * Runnable wrapper that starts the activity's icon sequence through the static
 * StickerCategoryActivity.startIconSequence.
 */
package app.keyboard.ui.sticker;

final class LoadRunnable implements Runnable {
    final StickerCategoryActivity activity;
    LoadRunnable(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StickerCategoryActivity.startIconSequence(this.activity);
    }
}
