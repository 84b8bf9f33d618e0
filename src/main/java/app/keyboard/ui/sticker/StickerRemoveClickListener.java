/*
 * On click, passes the bound StickerModel to the adapter click listener's openCategory, unless
 * ClickUtils flags a fast double click on the view's id. The model is fixed when the listener is
 * created.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class StickerRemoveClickListener implements View.OnClickListener {
    private final StickerAdapter stickerAdapter;
    private final StickerModel stickerModel;

    StickerRemoveClickListener(StickerAdapter stickerAdapter, StickerModel stickerModel) {
        this.stickerAdapter = stickerAdapter;
        this.stickerModel = stickerModel;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            stickerAdapter.clickListener.openCategory(stickerModel);
        }
    }
}
