/*
 * When the base scroll listener calls onHide, this calls the fragment callback's onOpen and then
 * onReset, in that order.
 */
package app.keyboard.ui.wallpaper;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class WallpaperScrollListener extends HidingScrollListener {
    final WallpaperFragment fragment;

    @Override
    public final void onHide() {
        this.fragment.callback.onOpen();
        this.fragment.callback.onReset();
    }

    WallpaperScrollListener(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
