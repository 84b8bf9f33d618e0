/*
 * Requests one page of twenty sounds for the fragment's current page number and passes the reply
 * to SoundsCallback asynchronously.
 */
package app.keyboard.ui.skin.sound;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class FetchSoundsTask implements Runnable {
    private final CustomSkinSoundsFragment fragment;

    FetchSoundsTask(CustomSkinSoundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            client.newBuilder().connectTimeout(10, TimeUnit.SECONDS);
            Request request = new Request.Builder()
                    .url("https://www.skins.example/api/v3/voices/?page=" + fragment.page + "&limit=20")
                    .build();
            client.newCall(request).enqueue(new SoundsCallback(fragment));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.onLoadFinished(false, false);
        }
    }
}
