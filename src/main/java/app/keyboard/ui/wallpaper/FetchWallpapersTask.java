/*
 * Requests the wallpaper home list from a fixed v3 endpoint with no page or limit, and hands the
 * reply to WallpaperPageCallback.
 */
package app.keyboard.ui.wallpaper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class FetchWallpapersTask implements Runnable {
    private final WallpaperFragment fragment;

    @Override
    public final void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
            client.newCall(new Request.Builder().url("https://www.wallpaper-api.example/api/v3/wallpapers/").build()).enqueue(new WallpaperPageCallback(fragment));
        }
        catch(Exception e) {
            e.printStackTrace();
            fragment.onLoadFinished(false);
        }
    }

    FetchWallpapersTask(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
