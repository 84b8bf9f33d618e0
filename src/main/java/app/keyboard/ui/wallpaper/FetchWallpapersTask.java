package app.keyboard.ui.wallpaper;

import java.util.concurrent.TimeUnit;

import okhttp3.ae;
import okhttp3.af;

final class FetchWallpapersTask implements Runnable {
    private final WallpaperFragment fragment;

    @Override
    public final void run() {
        WallpaperFragment fragment = this.fragment;
        try {
            okhttp3.ac client = new okhttp3.ac();
            client.a().a(10L, TimeUnit.SECONDS);
            ae.a(client, new af.a().a("https://www.wallpaper-api.example/api/v3/wallpapers/").a(), false).a(new WallpaperPageCallback(fragment));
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
