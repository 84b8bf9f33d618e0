/*
 * Builds a request for one page of 20 backgrounds at the fragment's current page number on a
 * worker thread, and hands the asynchronous reply to BackgroundResponseCallback.
 */
package app.keyboard.ui.skin.background;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;

final class BackgroundFetchTask implements Runnable {
    private final CustomSkinBgFragment fragment;

    @Override
    public final void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
            Call call = client.newCall(new Request.Builder()
                            .url("https://www.skins.example/api/v2/backgrounds/?page=" + fragment.page + "&limit=20")
                            .build());
            // enqueue returns at once; the reply arrives later on OkHttp's own thread.
            call.enqueue(new BackgroundResponseCallback(fragment));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // A failure to start the call is reported like a network failure: no reset, and a
            // refresh cell is appended.
            fragment.postListUpdate(false, false);
        }
    }

    BackgroundFetchTask(CustomSkinBgFragment fragment) {
        this.fragment = fragment;
    }
}
