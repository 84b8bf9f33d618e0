/*
 * Click handler for one sticker in the category list. It drops taps that ClickUtils counts as a
 * fast double click on the same view id. Otherwise it hands the sticker and the row's install and
 * status icons to the adapter's listener.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class ItemClickListener implements View.OnClickListener {
    private final StickerCategoryAdapter adapter;
    private final StickerModel sticker;
    private final StickerCategoryAdapter.StickerViewHolder holder;

    ItemClickListener(StickerCategoryAdapter adapter, StickerModel sticker, StickerCategoryAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StickerCategoryAdapter a = adapter;
        StickerModel s = sticker;
        StickerCategoryAdapter.StickerViewHolder w = holder;
        // The icons are passed so the listener can update this row's install and status state.
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        a.listener.onImagesClick(s, w.installIcon, w.statusIcon);
    }
}
