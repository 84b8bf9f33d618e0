package com.android.inputmethod.common.quicktext.emoji;

import android.content.SharedPreferences;

import com.android.inputmethod.common.utils.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji keys used last, newest first, kept as a JSON array of their texts under
 * HistoryQuickTextKey_encoded_history_key (which AppPreferences.setQuickTextEmojiId clears when
 * another emoji set is chosen).
 */
public final class EmojiHistoryStore {
    static final String HISTORY_KEY = "HistoryQuickTextKey_encoded_history_key";
    private static final int MAX_KEYS = 30;

    private final SharedPreferences preferences;

    public EmojiHistoryStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The stored keys, newest first; none when nothing or something unreadable is stored. */
    public List<EmojiKey> load() {
        List<EmojiKey> keys = new ArrayList<>();
        String encoded = preferences.getString(HISTORY_KEY, null);
        if (encoded == null) {
            return keys;
        }
        try {
            JSONArray texts = new JSONArray(encoded);
            for (int i = 0; i < texts.length(); i++) {
                keys.add(new EmojiKey(texts.getString(i)));
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return keys;
    }

    /** Puts the key first (once), keeping the newest MAX_KEYS. */
    public void add(EmojiKey key) {
        List<EmojiKey> keys = load();
        JSONArray texts = new JSONArray();
        texts.put(key.text);
        for (EmojiKey old : keys) {
            if (texts.length() < MAX_KEYS && !old.text.equals(key.text)) {
                texts.put(old.text);
            }
        }
        preferences.edit().putString(HISTORY_KEY, texts.toString()).apply();
    }
}
