/*
 * Posted by EmojiFragment.installPackage. It tells the host to close, then sends message 1 to the
 * fragment's handler 500 ms later.
 */
package app.keyboard.ui.emoji;

final class ReloadTask implements Runnable {
    private final EmojiFragment fragment;

    @Override
    public final void run() {
        EmojiFragment f = this.fragment;
        f.host.onClose();
        f.handler.sendEmptyMessageDelayed(1, 500);
    }

    ReloadTask(EmojiFragment f) {
        this.fragment = f;
    }
}
