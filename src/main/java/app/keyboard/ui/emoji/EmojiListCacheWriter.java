package app.keyboard.ui.emoji;

import com.android.inputmethod.common.utils.CacheUtils;
import com.android.inputmethod.common.utils.ErrorReporter;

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
            CacheUtils.writeCache("main_emoji_list_cache_file_name.json", content);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
        EmojiFragment.showEmojiList(fragment, content, 0);
        EmojiFragment.postLoadFinished(fragment);
    }
}
