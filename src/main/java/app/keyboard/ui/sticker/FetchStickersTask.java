/*
 * Requests one page of stickers, ten per page, for the fragment's current categoryId and page, and
 * hands the asynchronous response to StickerCategoryCallback.
 */
package app.keyboard.ui.sticker;

import java.util.concurrent.TimeUnit;

final class FetchStickersTask implements Runnable {
    private final StickerCategoryFragment fragment;

    FetchStickersTask(StickerCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StickerCategoryFragment f = fragment;
        try {
            okhttp3.OkHttpClient sClient = new okhttp3.OkHttpClient();
            sClient.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
            sClient.newCall(new okhttp3.Request.Builder().url("https://www.stickers.example/api/v2/stickercates/" + f.categoryId + "?page=" + f.page + "&limit=10").build()).enqueue(new StickerCategoryCallback(f));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            f.applyStickers(false, false);
        }
    }
}
