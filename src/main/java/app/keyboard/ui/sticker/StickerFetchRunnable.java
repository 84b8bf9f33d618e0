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
            client.a().a(10,
                TimeUnit.SECONDS);
            okhttp3.RealCall.newRealCall(client,
                new okhttp3.Request.Builder().a("https://www.sticker-store.example/api/v3/stickers/").a(),
                false).enqueue(new StickerFragmentCallback(f));
        } catch (Exception e) {
            e.printStackTrace();
            f.notifyLoadFinished(false);
        }
    }
}
