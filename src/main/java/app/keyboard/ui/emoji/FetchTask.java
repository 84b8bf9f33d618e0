/*
 * Builds the emoji-list GET request and enqueues it on the given client with FetchCallback.
 * attempt is always 0, so every failure falls back to the cached list.
 */
package app.keyboard.ui.emoji;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class FetchTask implements Runnable {
    final EmojiFragment fragment;
    final OkHttpClient call;
    final int attempt;

    FetchTask(EmojiFragment fragment, OkHttpClient call) {
        this.fragment = fragment;
        this.call = call;
        this.attempt = 0;
    }

    @Override
    public final void run() {
        try {
            Request request = new Request.Builder().url(
                    "https://www.keyboardapp.example/api/v1/emojis").build();
            call.newCall(request).enqueue(new FetchCallback(this));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
