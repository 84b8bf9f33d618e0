package app.keyboard.ui.wallpaper;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class WallpaperPageCallback implements Callback {
    final WallpaperFragment fragment;

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        WallpaperFragment.onLoadFailed(this.fragment);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        if(response.isSuccessful()) {
            if(response.body() != null) {
                try {
                    WallpaperFragment.parseWallpapers(this.fragment, response.body().string());
                    return;
                }
                catch(IOException e) {
                    e.printStackTrace();
                    WallpaperFragment.onLoadFailed(this.fragment);
                    return;
                }
            }
        }

        response.close();
        WallpaperFragment.onLoadFailed(this.fragment);
    }

    WallpaperPageCallback(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
