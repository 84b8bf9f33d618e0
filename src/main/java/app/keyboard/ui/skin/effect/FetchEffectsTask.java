/*
 * Requests one page of up to 20 effects for the fragment's current page number. fetchEffects runs
 * this task on a worker thread.
 */
package app.keyboard.ui.skin.effect;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class FetchEffectsTask implements Runnable {

    private final CustomSkinEffectFragment fragment;

    @Override
    public void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
            // enqueue returns at once, and EffectsCallback receives the response or the failure on
            // an OkHttp thread.
            client
                    .newCall(new Request.Builder()
                            .url("https://www.skins.example/api/v2/effects/?page=" + fragment.page + "&limit=20")
                            .build())
                    .enqueue(new EffectsCallback(fragment));
        } catch (Exception e) {
            // Failures while building or queuing the request are only printed.
            e.printStackTrace();
        }
    }

    FetchEffectsTask(CustomSkinEffectFragment fragment) {
        this.fragment = fragment;
    }
}
