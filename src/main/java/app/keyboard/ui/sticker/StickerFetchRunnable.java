/*
 * Starts the asynchronous request for the sticker list. The response goes to
 * StickerFragmentCallback. If building or enqueueing the call throws, the fragment is told at once
 * that loading finished with false.
 */
package app.keyboard.ui.sticker;

import java.util.concurrent.TimeUnit;

final class StickerFetchRunnable implements Runnable {
    private final StickerFragment fragment;

    StickerFetchRunnable(StickerFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        StickerFragment f = fragment;
        try {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            client.newBuilder().connectTimeout(10,
                TimeUnit.SECONDS);
            // enqueue returns at once; the result arrives later on an OkHttp worker thread, not on
            // this one.
            client.newCall(
                new okhttp3.Request.Builder().url("https://www.sticker-store.example/api/v3/stickers/").build()
                ).enqueue(new StickerFragmentCallback(f));
        } catch (Exception e) {
            e.printStackTrace();
            f.notifyLoadFinished(false);
        }
    }
}
