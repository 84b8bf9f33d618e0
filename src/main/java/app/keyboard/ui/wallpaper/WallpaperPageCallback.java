/*
 * Handles the reply to the wallpaper list request. A successful reply with a body is read to a
 * string and parsed later through the fragment's handler. Network errors, unreadable bodies and
 * unsuccessful replies all go to onLoadFailed.
 */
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
                // This onResponse declares no IOException, so read errors are caught here and
                // reported as a failed load.
                try {
                    String json = response.body().string();
                    // The page goes into the list on the main thread, where the list is read.
                    this.fragment.handler.post(() -> WallpaperFragment.parseWallpapers(this.fragment, json));
                    return;
                }
                catch(IOException e) {
                    e.printStackTrace();
                    WallpaperFragment.onLoadFailed(this.fragment);
                    return;
                }
            }
        }

        // The body was not read on this path, so the response is closed here.
        response.close();
        WallpaperFragment.onLoadFailed(this.fragment);
    }

    WallpaperPageCallback(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
