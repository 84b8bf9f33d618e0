/*
 * Handles the HTTP reply for one category page requested by FetchCategoryPageRunnable. A
 * successful reply with a body is read as a string on the OkHttp callback thread. The string is
 * then passed to ThemeCategoryFragment.handleThemesResponse through the fragment's handler. Any
 * other outcome reports a failed load to the fragment.
 */
package app.keyboard.ui.theme;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class CategoryPageCallback implements Callback {
    final ThemeCategoryFragment fragment;

    CategoryPageCallback(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        // A network failure passes false as the second flag, while a non-success HTTP status
        // passes true.
        fragment.showLoadResult(false, false);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            String json = response.body().string();
            // The page goes into the list on the main thread, where the list is read.
            fragment.handler.post(() -> ThemeCategoryFragment.handleThemesResponse(fragment, json));
        }
        else {
            // The body is never read on this path, so closing the response releases its
            // connection.
            response.close();
            fragment.showLoadResult(false, true);
        }
    }
}
