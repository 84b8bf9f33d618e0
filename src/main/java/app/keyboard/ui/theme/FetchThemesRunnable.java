/*
 * Builds and enqueues the request for one page of themes for a ThemeFragment, with a fixed limit
 * of ten items. The reply arrives asynchronously in ThemePageCallback, and a build or enqueue
 * exception reports a failed load.
 */
package app.keyboard.ui.theme;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

final class FetchThemesRunnable implements Runnable {
    private final ThemeFragment fragment;

    FetchThemesRunnable(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            final OkHttpClient client = new OkHttpClient();
            client.newBuilder().connectTimeout(10, TimeUnit.SECONDS);

            // The page is read when run executes, so page 3 at that moment requests
            // themes/?page=3&limit=10.
            Request request = new Request.Builder().url("https://www.theme-store.example/api/v3/themes/?page=" + fragment.page + "&limit=10").build();
            final Call call = client.newCall(request);
            call.enqueue(new ThemePageCallback(fragment));
        }
        catch (Exception e) {
            e.printStackTrace();
            fragment.showLoadResult(false, false);
        }
    }
}
