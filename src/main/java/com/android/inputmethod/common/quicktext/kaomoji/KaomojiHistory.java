package com.android.inputmethod.common.quicktext.kaomoji;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Recently used kaomoji, oldest first, persisted as one preference string, one per line.
 */
public final class KaomojiHistory {
    public static final String KAOMOJI_HISTORY_KEY = "Kaomoji_history_key";

    public final SharedPreferences prefs;
    public final List<String> recent = new ArrayList(30);

    public KaomojiHistory(final SharedPreferences prefs) {
        this.prefs = prefs;
        final String values = prefs.getString(
            KAOMOJI_HISTORY_KEY,
            null
        );
        if (!TextUtils.isEmpty(values)) {
            splitAndAdd(values, this.recent);
        }
    }

    public static void splitAndAdd(final String values,
        final List<String> history) {
        // The stored string ends with a line break. split drops trailing empty strings, so no
        // blank entry appears; kaomoji hold commas but no line breaks.
        final String[] split = values.split("\n");
        history.addAll(Arrays.asList(split));
    }

}
