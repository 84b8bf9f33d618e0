/*
 * On click, opens the fragment's delete dialog for a row position. The position is captured when
 * the listener is built, not read at click time.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerPositionClickListener implements View.OnClickListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;
    private final int position;

    StickerPositionClickListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter, int position) {
        this.adapter = localStickerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LocalStickerFragment.LocalStickerAdapter localStickerAdapter = this.adapter;
        LocalStickerFragment.showDeleteDialog(localStickerAdapter.fragment, this.position);
    }
}
