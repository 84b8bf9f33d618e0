/*
 * Adapts a list of Wallpaper items to the shared BannerPagerAdapter. Each page shows the item's
 * gridImage, and a tap reaches the wallpaper adapter's click listener as a wallpaper click.
 */
package app.keyboard.ui.wallpaper;

import android.content.Context;
import android.view.View;

import app.keyboard.ui.BannerPagerAdapter;

import com.android.inputmethod.common.utils.ClickUtils;

import java.util.List;

final class WallpaperBannerAdapter extends BannerPagerAdapter {
    final WallpaperAdapter adapter;

    @Override
    public final String getImageUrl(Object data) {
        // Every banner item must be a Wallpaper; any other object fails this cast.
        return ((Wallpaper) data).gridImage;
    }

    @Override
    public final void onItemClick(Object data, View view) {
        Wallpaper item = (Wallpaper) data;
        // Fast double taps on the same view id are ignored.
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            this.adapter.clickListener.onWallpaperClick(item);
        }
    }

    WallpaperBannerAdapter(WallpaperAdapter adapter, Context context, List actual, com.bumptech.glide.RequestManager glide, float ratio) {
        super(context, actual, glide, ratio);
        this.adapter = adapter;
    }
}
