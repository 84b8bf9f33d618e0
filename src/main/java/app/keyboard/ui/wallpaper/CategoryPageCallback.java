package app.keyboard.ui.wallpaper;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.ak;

final class CategoryPageCallback implements okhttp3.g {
    final WallpaperCategoryFragment fragment;

    @Override
    public final void onFailure(@NonNull okhttp3.f call, @NonNull IOException e) {
        e.printStackTrace();
        this.fragment.onLoadFinished(false, false);
    }

    @Override
    public final void onResponse(@NonNull okhttp3.f call, @NonNull ak response) throws IOException {
        if(response.a()) {
            if(response.g != null) {
                WallpaperCategoryFragment.access$1300(this.fragment, response.g.string());
                return;
            }
        }

        this.fragment.onLoadFinished(false, true);
    }

    CategoryPageCallback(WallpaperCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
