package app.keyboard.ui.wallpaper;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.ak;

final class WallpaperPageCallback implements okhttp3.g {
    final WallpaperFragment fragment;

    @Override
    public final void onFailure(@NonNull okhttp3.f call, @NonNull IOException e) {
        e.printStackTrace();
        WallpaperFragment.access$1300(this.fragment);
    }

    @Override
    public final void onResponse(@NonNull okhttp3.f call, @NonNull ak response) {
        if(response.a()) {
            if(response.g != null) {
                try {
                    WallpaperFragment.access$1700(this.fragment, response.g.string());
                    return;
                }
                catch(IOException e) {
                    e.printStackTrace();
                    WallpaperFragment.access$1300(this.fragment);
                    return;
                }
            }
        }

        WallpaperFragment.access$1300(this.fragment);
    }

    WallpaperPageCallback(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
