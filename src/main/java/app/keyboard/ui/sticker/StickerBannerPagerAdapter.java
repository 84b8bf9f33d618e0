/*
 * Adapts BannerPagerAdapter to StickerModel items. Each banner image comes from the model's
 * getIcon value, and a tap, unless it is a fast double click, asks the owning adapter's click
 * listener to share that sticker.
 */
package app.keyboard.ui.sticker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.keyboard.ui.BannerPagerAdapter;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

import java.util.List;

final class StickerBannerPagerAdapter extends BannerPagerAdapter {
    final StickerAdapter adapter;

    StickerBannerPagerAdapter(StickerAdapter stickerAdapter, Context context, List list, com.bumptech.glide.RequestManager glide, float ratio) {
        super(context, list, glide, ratio);
        this.adapter = stickerAdapter;
    }

    @Override
    public final String getImageUrl(Object item) {
        // Items must be StickerModel instances; any other type throws ClassCastException here and
        // in onItemClick.
        return ((StickerModel) item).getIcon();
    }

    @Override
    public final void onItemClick(Object item, View view) {
        StickerAdapter stickerAdapter = this.adapter;
        StickerModel stickerModel = (StickerModel) item;
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            // A banner has no preview or icon view to hand over, so both image arguments are
            // passed as null.
            stickerAdapter.clickListener.shareSticker(stickerModel, (ImageView) null, (ImageView) null);
        }
    }
}
