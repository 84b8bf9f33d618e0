/*
 * Forwards a tap on a sticker's download control to the adapter listener's onStatsClick, together
 * with the holder's install icon and view count.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class StickerDownloadClickListener implements View.OnClickListener {
    private final StickerCategoryAdapter adapter;
    private final StickerModel sticker;
    private final StickerCategoryAdapter.StickerViewHolder holder;

    StickerDownloadClickListener(StickerCategoryAdapter adapter, StickerModel sticker, StickerCategoryAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StickerCategoryAdapter a = adapter;
        StickerModel s = sticker;
        StickerCategoryAdapter.StickerViewHolder w = holder;
        // The tap is ignored when a directory already exists at the sticker's user file, or when
        // ClickUtils reports a fast repeat; the directory check comes first.
        if (StickerFiles.getUserStickerFile(s.getId()).isDirectory() || ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        a.listener.onStatsClick(s, w.installIcon, w.viewCount);
    }
}
