package app.keyboard.ui.wallpaper;

import com.android.inputmethod.common.view.HidingScrollListener;

final class WallpaperScrollListener extends HidingScrollListener {
    final WallpaperFragment fragment;

    @Override
    public final void onHide() {
        this.fragment.callback.hideHeader();
        this.fragment.callback.hideFooter();
    }

    WallpaperScrollListener(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
