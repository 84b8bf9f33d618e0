package app.keyboard.ui.emoji;

/**
 * Runs on the fragment's handler once a fetch has finished: the list stops showing that it loads.
 */
final class EmojiRefreshTask implements Runnable {
    private final EmojiFragment fragment;

    EmojiRefreshTask(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.recyclerView.loadMoreComplete();
    }
}
