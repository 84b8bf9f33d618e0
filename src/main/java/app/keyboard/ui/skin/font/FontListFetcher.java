/*
 * Runs on the image executor and enqueues one request for the fragment's current page, limit 20.
 * The response goes to FontListCallback on OkHttp's own threads.
 */
package app.keyboard.ui.skin.font;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class FontListFetcher implements Runnable {
    private final CustomSkinFontsFragment fragment;

    @Override
    public final void run() {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
            Request request = new Request.Builder()
                    .url("https://www.skins.example/api/v2/fonts/?page=" + fragment.page + "&limit=20")
                    .build();
            okHttpClient.newCall(request).enqueue(
                    new FontListCallback(fragment));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.onLoadResult(false, false);
        }
    }

    FontListFetcher(CustomSkinFontsFragment fragment) {
        this.fragment = fragment;
    }
}
