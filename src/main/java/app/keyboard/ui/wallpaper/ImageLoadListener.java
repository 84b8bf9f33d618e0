package app.keyboard.ui.wallpaper;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

// Returns false in both callbacks so Glide handles the result itself.
final class ImageLoadListener implements com.bumptech.glide.request.f {
    final WallpaperCategoryAdapter adapter;

    @Override
    public final boolean a(Object resource) {
        return false;
    }

    ImageLoadListener(WallpaperCategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final boolean a(@Nullable GlideException e) {
        return false;
    }
}
