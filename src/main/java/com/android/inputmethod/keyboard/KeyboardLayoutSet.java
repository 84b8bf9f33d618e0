package com.android.inputmethod.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import b.keyboard.R;

import com.android.inputmethod.latin.RichInputMethodSubtype;
import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The keyboards of one editor and subtype: the QWERTY letters layout and the digits and symbols
 * layout, each in four rows that share the keyboard's width and height. The letters are
 * upper-cased in the subtype's locale, the space bar shows the subtype's language and the enter
 * key the editor's action label. The bottom row's first key switches between the two layouts.
 */
public final class KeyboardLayoutSet {
    /** The letters. Every other element of the letters (1: manual shifted, 2: automatic shifted,
     * 3: shift locked, 4: shift lock shifted) is the shifted letters. */
    public static final int ELEMENT_ALPHABET = 0;
    public static final int ELEMENT_ALPHABET_MANUAL_SHIFTED = 1;
    /** The digits and symbols. */
    public static final int ELEMENT_SYMBOLS = 5;

    private static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String[] SYMBOL_ROWS = {"1234567890", "@#$%&-+()", "*\"':;!?"};
    private static final int ROW_COUNT = 4;
    private static final float COLUMN_COUNT = 10.0f;

    private final Resources mResources;
    private final Params mParams;

    KeyboardLayoutSet(Context context, Params params) {
        mResources = context.getResources();
        mParams = params;
    }

    public Keyboard getKeyboard(int elementId) {
        final boolean symbols = elementId == ELEMENT_SYMBOLS;
        final boolean shifted = elementId != ELEMENT_ALPHABET && !symbols;
        final Locale locale = mParams.mSubtype == null ? Locale.getDefault() : mParams.mSubtype.getLocale();
        final int rowHeight = mParams.mKeyboardHeight / ROW_COUNT;
        final float unit = mParams.mKeyboardWidth / COLUMN_COUNT;
        final List<KeyboardKey> keys = new ArrayList<>();
        final String[] rows = symbols ? SYMBOL_ROWS : LETTER_ROWS;
        addLetters(keys, rows[0], 0.0f, 0, rowHeight, unit, shifted, locale);
        addLetters(keys, rows[1], 0.5f, rowHeight, rowHeight, unit, shifted, locale);
        if (symbols) {
            addKey(keys, '/', "/", 0.0f, 1.5f, 2 * rowHeight, rowHeight, unit);
        } else {
            addKey(keys, KeyboardKey.CODE_SHIFT, mResources.getString(R.string.key_label_shift), 0.0f, 1.5f,
                    2 * rowHeight, rowHeight, unit);
        }
        addLetters(keys, rows[2], 1.5f, 2 * rowHeight, rowHeight, unit, shifted, locale);
        addKey(keys, KeyboardKey.CODE_DELETE, mResources.getString(R.string.key_label_delete), 8.5f, 10.0f,
                2 * rowHeight, rowHeight, unit);
        final String spaceLabel = mParams.mSubtype == null ? ""
                : SubtypeLocaleUtils.getSubtypeLocaleDisplayNameInSystemLocale(mParams.mSubtype.getRawSubtype().getLocale());
        final String enterLabel = mParams.mEditorInfo != null && !TextUtils.isEmpty(mParams.mEditorInfo.actionLabel)
                ? mParams.mEditorInfo.actionLabel.toString() : mResources.getString(R.string.key_label_enter);
        addKey(keys, symbols ? KeyboardKey.CODE_ALPHABET : KeyboardKey.CODE_SWITCH_ALPHA_SYMBOL,
                mResources.getString(symbols ? R.string.key_label_alphabet : R.string.key_label_symbols), 0.0f, 1.5f,
                3 * rowHeight, rowHeight, unit);
        addKey(keys, ',', ",", 1.5f, 2.5f, 3 * rowHeight, rowHeight, unit);
        addKey(keys, KeyboardKey.CODE_EMOJI, mResources.getString(R.string.key_label_emoji), 2.5f, 3.5f, 3 * rowHeight,
                rowHeight, unit);
        addKey(keys, KeyboardKey.CODE_SPACE, spaceLabel, 3.5f, 7.0f, 3 * rowHeight, rowHeight, unit);
        addKey(keys, '.', ".", 7.0f, 8.0f, 3 * rowHeight, rowHeight, unit);
        addKey(keys, KeyboardKey.CODE_ENTER, enterLabel, 8.0f, 10.0f, 3 * rowHeight, rowHeight, unit);
        return new Keyboard(elementId, mParams.mKeyboardWidth, ROW_COUNT * rowHeight, keys);
    }

    private static void addLetters(List<KeyboardKey> keys, String letters, float startColumn, int y, int rowHeight,
                                   float unit, boolean shifted, Locale locale) {
        for (int i = 0; i < letters.length(); i++) {
            final String label = shifted ? letters.substring(i, i + 1).toUpperCase(locale) : letters.substring(i, i + 1);
            addKey(keys, label.codePointAt(0), label, startColumn + i, startColumn + i + 1, y, rowHeight, unit);
        }
    }

    /** Columns are in tenths of the width; rounding both edges leaves no gap between keys. */
    private static void addKey(List<KeyboardKey> keys, int code, String label, float startColumn, float endColumn,
                               int y, int rowHeight, float unit) {
        final int left = Math.round(startColumn * unit);
        keys.add(new KeyboardKey(code, label, left, y, Math.round(endColumn * unit) - left, rowHeight));
    }

    static final class Params {
        EditorInfo mEditorInfo;
        RichInputMethodSubtype mSubtype;
        int mKeyboardWidth;
        int mKeyboardHeight;
    }

    public static final class Builder {
        private final Context mContext;
        private final Params mParams = new Params();

        public Builder(Context context, EditorInfo editorInfo) {
            mContext = context;
            mParams.mEditorInfo = editorInfo;
        }

        public Builder setKeyboardGeometry(int keyboardWidth, int keyboardHeight) {
            mParams.mKeyboardWidth = keyboardWidth;
            mParams.mKeyboardHeight = keyboardHeight;
            return this;
        }

        public Builder setSubtype(RichInputMethodSubtype subtype) {
            mParams.mSubtype = subtype;
            return this;
        }

        // The letters layout has no voice key, no language switch key and no split form: these
        // three take what the caller asks and change nothing.
        public Builder setVoiceInputKeyEnabled(boolean enabled) {
            return this;
        }

        public Builder setLanguageSwitchKeyEnabled(boolean enabled) {
            return this;
        }

        public Builder setSplitLayoutEnabledByUser(boolean enabled) {
            return this;
        }

        public KeyboardLayoutSet build() {
            return new KeyboardLayoutSet(mContext, mParams);
        }
    }
}
