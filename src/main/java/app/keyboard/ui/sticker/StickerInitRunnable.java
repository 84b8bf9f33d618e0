/*
 * Builds the activity's StickerAddAdapter on whatever thread runs it, then posts
 * StickerAddSetupTask to the UI thread so setup runs only after the adapter exists.
 */
package app.keyboard.ui.sticker;

final class StickerInitRunnable implements Runnable {
    private final StickerAddActivity activity;

    @Override
    public final void run() {
        StickerAddActivity stickerAddActivity = this.activity;
        stickerAddActivity.adapter = stickerAddActivity.new StickerAddAdapter(stickerAddActivity);
        stickerAddActivity.runOnUiThread(new StickerAddSetupTask(stickerAddActivity));
    }

    StickerInitRunnable(StickerAddActivity stickerAddActivity) {
        this.activity = stickerAddActivity;
    }
}
