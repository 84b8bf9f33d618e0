package app.keyboard.ui.emoji;

import android.support.v7.widget.RecyclerView;

/**
 * Builds the adapter off the main thread (it looks the emoji add-ons up), then attaches it to the
 * list on the main thread.
 */
final class LocalEmojiLoadTask implements Runnable {
    private final LocalEmojiFragment fragment;
    private final RecyclerView recyclerView;

    LocalEmojiLoadTask(LocalEmojiFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        fragment.adapter = fragment.new LocalEmojiAdapter(fragment.getActivity());
        fragment.getActivity().runOnUiThread(() -> recyclerView.setAdapter(fragment.adapter));
    }
}
