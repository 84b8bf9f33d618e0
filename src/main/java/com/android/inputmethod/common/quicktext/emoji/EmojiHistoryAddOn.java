package com.android.inputmethod.common.quicktext.emoji;

import android.content.Context;

import b.keyboard.R;

import com.android.inputmethod.common.addons.quicktext.AddOn;

/**
 * The history tab of the emoji page: its keys are the ones in the history store, and its icon is
 * this app's own.
 */
public final class EmojiHistoryAddOn extends AddOn {
    public final EmojiHistoryStore store;

    public EmojiHistoryAddOn(Context context, EmojiHistoryStore store) {
        super(context, "history", context.getPackageName(), R.drawable.emoji_tab_history, 0);
        this.store = store;
    }
}
