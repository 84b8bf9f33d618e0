/*
 * Closes the fragment's state listener, then sends message 1 to the fragment's handler half a
 * second later.
 */
package app.keyboard.ui.sticker;

final class ProgressHideRunnable implements Runnable {
    private final StickerCategoryFragment fragment;

    ProgressHideRunnable(StickerCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StickerCategoryFragment f = fragment;
        f.stateListener.onClose();
        f.handler.sendEmptyMessageDelayed(1, 500);
    }
}
