/*
 * Calls onClose on the activity listener, then sends message 1 to the fragment's handler after 500
 * ms.
 */
package app.keyboard.ui.sticker;

final class StickerFragmentDelayRunnable implements Runnable {
    private final StickerFragment fragment;

    StickerFragmentDelayRunnable(StickerFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        StickerFragment f = fragment;
        f.activityListener.onClose();
        f.handler.sendEmptyMessageDelayed(1, 500);
    }
}
