/*
 * Keeps a fixed code and the LatinIME it was built with, and on every click passes both to the
 * KeyboardListener's onKeyboardAction; which view was clicked plays no part.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

import com.android.inputmethod.common.listener.KeyboardListener;
import com.android.inputmethod.latin.LatinIME;

/**
 * Hands a setting page item's code to the page's listener.
 */
final class SettingItemClickListener implements View.OnClickListener {
    private final KeyboardListener listener;
    private final LatinIME latinIME;
    private final int code;

    SettingItemClickListener(KeyboardListener listener, LatinIME latinIME, int code) {
        this.listener = listener;
        this.latinIME = latinIME;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        listener.onKeyboardAction(latinIME, code);
    }
}
