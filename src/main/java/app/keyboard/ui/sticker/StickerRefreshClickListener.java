/*
 * On click, asks the adapter's click listener to reload the stickers. Clicks that ClickUtils
 * treats as a fast double click on that view id are skipped.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class StickerRefreshClickListener implements View.OnClickListener {
    private final StickerAdapter stickerAdapter;

    StickerRefreshClickListener(StickerAdapter stickerAdapter) {
        this.stickerAdapter = stickerAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            stickerAdapter.clickListener.reloadStickers();
        }
    }
}
