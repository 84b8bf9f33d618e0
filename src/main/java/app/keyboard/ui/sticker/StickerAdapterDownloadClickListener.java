/*
 * Tap handler for a pack card's install area. It ignores the tap when the pack's folder already
 * exists in the user folder, and it drops fast double taps. Otherwise it asks the host to download
 * the pack, passing the card's download icon and count views so they can be updated.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class StickerAdapterDownloadClickListener implements View.OnClickListener {
    private final StickerModel model;
    private final StickerAdapter.ViewHolder holder;
    private final StickerAdapter stickerAdapter;

    StickerAdapterDownloadClickListener(StickerAdapter stickerAdapter, StickerModel stickerModel, StickerAdapter.ViewHolder viewHolder) {
        this.stickerAdapter = stickerAdapter;
        this.model = stickerModel;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        StickerAdapter.ViewHolder viewHolder = this.holder;
        // An existing folder means the pack is already downloaded, so a second tap starts nothing.
        if (StickerFiles.getUserStickerFile(model.getId()).isDirectory()) {
            return;
        }
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            stickerAdapter.clickListener.downloadSticker(model, viewHolder.preview, viewHolder.downloadIcon);
        }
    }
}
