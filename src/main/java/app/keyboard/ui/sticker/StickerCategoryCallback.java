/*
 * Handles the result of the category sticker request. An IOException and a bad or bodyless
 * response each report back through applyStickers, with a different second flag. A good body is
 * read on the network thread and handed to the main thread.
 */
package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;

import java.io.IOException;

final class StickerCategoryCallback implements okhttp3.Callback {
	final StickerCategoryFragment fragment;
	
	StickerCategoryCallback(StickerCategoryFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
		e.printStackTrace();
		fragment.applyStickers(false, false);
	}
	
	@Override
	public final void onResponse(@NonNull okhttp3.Call call,
		@NonNull okhttp3.Response response) throws IOException {
		if (!response.isSuccessful() || response.body() == null) {
			// Closing releases the response's connection before returning; the flag true here sets
			// this case apart from the IOException path.
			response.close();
			fragment.applyStickers(false, true);
			return;
		}
		// string() reads the whole body, can be called only once, and runs here off the main
		// thread.
		String json = response.body().string();
		// The page goes into the list on the main thread, where the list is read.
		fragment.handler.post(() -> StickerCategoryFragment.onStickersLoaded(fragment, json));
	}
}
