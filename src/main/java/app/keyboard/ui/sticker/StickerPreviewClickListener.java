/*
 * Shares the bound sticker when its preview is clicked, passing the holder's preview and icon
 * views along; fast double clicks are ignored. The model is fixed when the listener is made, while
 * the views come from the holder it was made with.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class StickerPreviewClickListener implements View.OnClickListener {
    private final StickerAdapter.ViewHolder holder;
    private final StickerModel model;
    private final StickerAdapter adapter;

    StickerPreviewClickListener(StickerAdapter stickerAdapter, StickerModel stickerModel, StickerAdapter.ViewHolder holder) {
        this.adapter = stickerAdapter;
        this.model = stickerModel;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        StickerAdapter.ViewHolder viewHolder = this.holder;
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            adapter.clickListener.shareSticker(model, viewHolder.preview, viewHolder.icon);
        }
    }
}
