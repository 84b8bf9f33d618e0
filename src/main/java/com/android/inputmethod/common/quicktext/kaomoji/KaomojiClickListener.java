/*
 * On a kaomoji tap, sends the kaomoji to the input method service if one is set and moves it to
 * the newest end of the shared recent history, which is capped at 30 entries. It then saves the
 * whole history as one preference string.
 */
package com.android.inputmethod.common.quicktext.kaomoji;

import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.view.View;

import java.util.List;

final class KaomojiClickListener implements View.OnClickListener {

    private final KaomojiRecyclerAdapter adapter;
    private final String text;

    KaomojiClickListener(final KaomojiRecyclerAdapter adapter,
                         final String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (adapter.latinIme != null) {
            adapter.latinIme.onTextInput(text);
        }
        final KaomojiHistory history = adapter.history;
        // Removing before adding keeps each kaomoji only once, and the add puts it last, so a
        // repeated tap moves it to the newest position.
        history.recent.remove(text);
        history.recent.add(text);
        // The oldest entries sit at index 0, so trimming drops them first: a list of 31 entries
        // loses its oldest one.
        while (history.recent.size() > 30) {
            history.recent.remove(0);
        }
        final List<String> values = history.recent;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i));
            // Every entry, including the last, is followed by a line break, as in "a\nb\n".
            sb.append("\n");
        }
        final String text1 = sb.toString();
        final SharedPreferences.Editor edit = history.prefs.edit();
        edit.putString(KaomojiHistory.KAOMOJI_HISTORY_KEY, text1);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
    }
}
