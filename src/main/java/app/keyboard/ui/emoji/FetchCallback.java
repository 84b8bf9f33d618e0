package app.keyboard.ui.emoji;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.android.inputmethod.common.utils.CacheUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class FetchCallback implements Callback {
    final FetchTask task;

    @Override
    public final void onFailure(Call call, IOException e) {
        ThrowableExtension.printStackTrace(e);
        EmojiFragment.postLoadFinished(task.fragment);
        if (task.attempt == 0) {
            // fall back to the cached list
            EmojiFragment f = task.fragment;
            task.fragment.getActivity();
            String cache = CacheUtils.readCache("main_emoji_list_cache_file_name.json");
            // shown on the main thread, where the list is read, as a fetched list is
            f.handler.post(() -> EmojiFragment.showEmojiList(f, cache, 0));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // When this check fails, the response is closed and the IOException is passed to
        // onFailure, which falls back to the cached list.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("Unexpected code " + response));
        } else {
            String strRes = response.body().string();
            // The raw body is handed to EmojiListCacheWriter through the fragment's handler rather
            // than handled on this callback's thread.
            this.task.fragment.handler.post(new EmojiListCacheWriter(this, strRes));
            return;
        }
    }

    FetchCallback(FetchTask task) {
        this.task = task;
    }
}
