/*
 * Requests one page of a category's wallpapers. The URL is built from the fragment's categoryId
 * and page with a fixed limit of 10; for example, category 7 on page 2 requests
 * wallpapercates/7?page=2&limit=10.
 */
package app.keyboard.ui.wallpaper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class FetchCategoryTask implements Runnable {
    private final WallpaperCategoryFragment fragment;

    @Override
    public final void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
            // enqueue returns at once, and the reply arrives in CategoryPageCallback on OkHttp's
            // thread.
            client.newCall(new Request.Builder().url("https://www.wallpaper-api.example/api/v2/wallpapercates/" + fragment.categoryId + "?page=" + fragment.page + "&limit=" + "10").build()).enqueue(new CategoryPageCallback(fragment));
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
