package com.android.inputmethod.common.quicktext.emoji;

import android.view.View;

/**
 * Types the key's text into the editor and puts the key first in the history.
 */
final class EmojiKeyClickListener implements View.OnClickListener {
    private final EmojiPagerAdapter adapter;
    private final EmojiKey key;

    EmojiKeyClickListener(EmojiPagerAdapter adapter, EmojiKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        if (adapter.latinIme != null) {
            adapter.latinIme.onTextInput(key.text);
        }
        adapter.history.add(key);
    }
}
