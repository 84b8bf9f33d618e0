/*
 * Watches the local sticker list as it scrolls. When one scroll callback moves more than 20 pixels
 * vertically in either direction, it calls the fragment listener's onOpen and then onReset.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;

final class StickerScrollListener extends RecyclerView.OnScrollListener {
    final LocalStickerFragment fragment;

    StickerScrollListener(LocalStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Smaller steps and horizontal movement do not trigger the calls.
        if (Math.abs(dy) > 20) {
            this.fragment.listener.onOpen();
            this.fragment.listener.onReset();
        }
    }
}
