/*
 * Handles a tap on a wallpaper in the category grid. It posts a view count for that wallpaper's id
 * through DownloadService, then passes the item to the adapter's click listener.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ClickUtils;

final class DownloadClickListener implements View.OnClickListener {
    private final WallpaperCategoryAdapter adapter;
    private final Wallpaper item;

    @Override
    public final void onClick(View view) {
        // Fast repeat taps on the same view id are dropped, so neither the count nor the callback
        // is repeated.
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            DownloadService.downloadStatistics(adapter.context, "https://www.wallpaper-api.example/api/v2/wallpapers/" + item.id + "/views/");
            adapter.clickListener.onItemClick(item);
        }
    }

    DownloadClickListener(WallpaperCategoryAdapter adapter, Wallpaper item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }
}
