/*
 * An OkHttp callback that forwards the body text of a successful response to
 * AchievementChecker.handleVersionResponse. Network failures and body-read errors are only logged.
 */
package app.keyboard.ui.achievement;

import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class AchievementCallback implements Callback {

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        ThrowableExtension.printStackTrace(e);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // OkHttp's ResponseBody.string() reads the body fully and closes it, so this
                    // branch needs no explicit close.
                    AchievementChecker.handleVersionResponse(response.body().string());
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        } else if (response.body() != null) {
            // Unsuccessful responses are not parsed, but their body is still closed to release the
            // connection.
            response.body().close();
        }
    }
}
