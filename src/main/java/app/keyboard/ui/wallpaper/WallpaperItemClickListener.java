/*
 * Sends a tap on a wallpaper list item to the adapter's click listener as a category click for
 * that item. Fast double taps on the same view id are ignored.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class WallpaperItemClickListener implements View.OnClickListener {
    private final WallpaperAdapter adapter;
    private final Wallpaper item;

    @Override
    public final void onClick(View view) {
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            adapter.clickListener.onCategoryClick(item);
        }
    }

    WallpaperItemClickListener(WallpaperAdapter adapter, Wallpaper item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }
}
