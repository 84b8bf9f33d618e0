/*
 * Handles the HTTP reply for a theme page requested by FetchThemesRunnable. A successful reply
 * with a body is read as a string on the OkHttp callback thread and handed to
 * ThemeFragment.handleThemeTypes through the fragment's handler. A network failure, a read error
 * or an unsuccessful status all go to ThemeFragment.showLoadError.
 */
package app.keyboard.ui.theme;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ThemePageCallback implements Callback {
    final ThemeFragment fragment;

    ThemePageCallback(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        ThemeFragment.showLoadError(fragment);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                // string() reads the whole body and closes it, so the body can be consumed only
                // once.
                String json = response.body().string();
                // The page goes into the list on the main thread, where the list is read.
                fragment.handler.post(() -> ThemeFragment.handleThemeTypes(fragment, json));
            } catch (IOException e) {
                e.printStackTrace();
                ThemeFragment.showLoadError(fragment);
            }
        } else {
            // The body is never read on this path, so closing the response releases the
            // connection.
            response.close();
            ThemeFragment.showLoadError(fragment);
        }
    }
}
