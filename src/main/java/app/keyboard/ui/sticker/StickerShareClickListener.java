/*
 * Opens a share dialog for the file in the preview adapter at the position fixed when the listener
 * was built; that index must still be valid in files at click time.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerShareClickListener implements View.OnClickListener {
    private final StickerDetailActivity.PreviewAdapter holder;

    private final int position;

    StickerShareClickListener(StickerDetailActivity.PreviewAdapter h, int p) {
        holder = h;
        position = p;
    }

    @Override
    public final void onClick(View v) {
        StickerDetailActivity.PreviewAdapter h = holder;
        new StickerShareDialog(h.context, h.files.get(position)).show();
    }
}
