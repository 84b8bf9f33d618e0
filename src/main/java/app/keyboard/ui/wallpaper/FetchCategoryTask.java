package app.keyboard.ui.wallpaper;

import java.util.concurrent.TimeUnit;

import okhttp3.ae;
import okhttp3.af;

final class FetchCategoryTask implements Runnable {
    private final WallpaperCategoryFragment fragment;

    @Override
    public final void run() {
        WallpaperCategoryFragment fragment = this.fragment;
        try {
            okhttp3.ac client = new okhttp3.ac();
            client.a().a(10L, TimeUnit.SECONDS);
            ae.a(client, new af.a().a("https://www.wallpaper-api.example/api/v2/wallpapercates/" + fragment.categoryId + "?page=" + fragment.page + "&limit=" + "10").a(), false).a(new CategoryPageCallback(fragment));
        }
        catch(Exception e) {
            e.printStackTrace();
            fragment.onLoadFinished(false, false);
        }
    }

    FetchCategoryTask(WallpaperCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
