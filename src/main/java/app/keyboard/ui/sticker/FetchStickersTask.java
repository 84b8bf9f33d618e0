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
            okhttp3.ac sClient = new okhttp3.ac();
            sClient.a().a(10L, TimeUnit.SECONDS);
            okhttp3.ae.a(sClient, new okhttp3.af.a().a("https://www.stickers.example/api/v2/stickercates/" + f.categoryId + "?page=" + f.page + "&limit=10").a(), false).a(new StickerCategoryCallback(f));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            f.onLoadFinished(false, false);
        }
    }
}
