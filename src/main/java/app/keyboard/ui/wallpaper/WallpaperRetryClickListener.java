/*
 * Forwards a retry tap on the wallpaper list to the adapter's click listener, unless ClickUtils
 * flags it as a fast double click on that view id.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class WallpaperRetryClickListener implements View.OnClickListener {
    private final WallpaperAdapter adapter;

    @Override
    public final void onClick(View view) {
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            adapter.clickListener.onRetry();
        }
    }

    WallpaperRetryClickListener(WallpaperAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
