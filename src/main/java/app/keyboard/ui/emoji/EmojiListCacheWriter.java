package app.keyboard.ui.emoji;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs on the fragment's handler with a fetched emoji list: keeps it as the cache that a failed
 * fetch falls back to (CacheUtils.readCache), shows it as the first page, and ends the loading.
 */
final class EmojiListCacheWriter implements Runnable {
    private final FetchCallback callback;
    private final String content;

    EmojiListCacheWriter(FetchCallback callback, String content) {
        this.callback = callback;
        this.content = content;
    }

    @Override
    public final void run() {
        EmojiFragment fragment = callback.task.fragment;
        try {
            IoUtils.writeText(new FileOutputStream(new File(AnyApplication.getContext().getCacheDir(),
                    "main_emoji_list_cache_file_name.json")), content);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
        EmojiFragment.showEmojiList(fragment, content, 0);
        EmojiFragment.postLoadFinished(fragment);
    }
}
