/*
 * Handles the HTTP reply for one page of a wallpaper category. A successful reply with a body is
 * read to a string on OkHttp's callback thread and parsed later through the fragment's handler.
 * Every other outcome reports a finished, unsuccessful load to the fragment.
 */
package app.keyboard.ui.wallpaper;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class CategoryPageCallback implements Callback {
    final WallpaperCategoryFragment fragment;

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        // A network failure passes (false, false), while a bad or empty reply passes (false,
        // true), so the second flag separates the two cases.
        this.fragment.onLoadFinished(false, false);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if(response.isSuccessful()) {
            if(response.body() != null) {
                // string() reads and closes the body, so it is read once here and only the
                // resulting string crosses threads.
                String json = response.body().string();
                // The page goes into the list on the main thread, where the list is read.
                this.fragment.handler.post(() -> WallpaperCategoryFragment.parseCategories(this.fragment, json));
                return;
            }
        }

        // The body was not consumed on this path, so the response is closed explicitly.
        response.close();
        this.fragment.onLoadFinished(false, true);
    }

    CategoryPageCallback(WallpaperCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
