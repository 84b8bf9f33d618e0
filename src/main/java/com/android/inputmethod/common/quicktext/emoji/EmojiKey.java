package com.android.inputmethod.common.quicktext.emoji;

/**
 * A key of an emoji page: the text it types.
 */
public class EmojiKey {
    public final String text;

    public EmojiKey(String text) {
        this.text = text;
    }
}
