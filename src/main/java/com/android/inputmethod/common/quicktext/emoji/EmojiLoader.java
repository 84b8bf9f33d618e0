package com.android.inputmethod.common.quicktext.emoji;

import android.content.Context;

import java.util.List;

/**
 * Loads the keys of the emoji page's history tab.
 */
public final class EmojiLoader {
    private EmojiLoader() {
    }

    /**
     * The history keys, newest first. One history serves the chosen emoji set (of the add-on
     * context), whatever package the keyboard runs in: it is cleared when the set changes.
     */
    public static List<EmojiKey> loadEmojis(Context addOnContext, EmojiHistoryStore store, String packageName) {
        return store.load();
    }
}
