/*
 * Handles the sticker list response for the fragment. An IOException and an unsuccessful or
 * bodyless response both go to onLoadFailed. A good body is read here off the main thread, then
 * posted to the fragment's handler for onLoadResponse.
 */
package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;

import java.io.IOException;

final class StickerFragmentCallback implements okhttp3.Callback {
    final StickerFragment fragment;

    StickerFragmentCallback(StickerFragment f) {
        fragment = f;
    }

    @Override
    public final void onFailure(@NonNull okhttp3.Call call,
        @NonNull IOException e) {
        e.printStackTrace();
        StickerFragment.onLoadFailed(fragment);
    }

    @Override
    public final void onResponse(@NonNull okhttp3.Call call,
        @NonNull okhttp3.Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            // Closing releases the connection before reporting failure; without it the unread
            // response would stay open.
            response.close();
            StickerFragment.onLoadFailed(fragment);
            return;
        }
        // string() consumes the body and may be called only once.
        String json = response.body().string();
        // The page goes into the list on the main thread, where the list is read.
        fragment.handler.post(() -> StickerFragment.onLoadResponse(fragment, json));
    }
}
