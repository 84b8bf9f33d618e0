/*
 * Forwards a retry tap on the category list to the adapter's click listener. Taps that ClickUtils
 * reports as a fast double click on the same view id are dropped.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class CategoryRetryClickListener implements View.OnClickListener {
    private final WallpaperCategoryAdapter adapter;

    @Override
    public final void onClick(View view) {
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            adapter.clickListener.onRetry();
        }
    }

    CategoryRetryClickListener(WallpaperCategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
