package com.android.inputmethod.keyboard;

/**
 * One key of a Keyboard: the code it sends, the label it shows, and its place in the keyboard in
 * pixels from the keyboard's top left corner. A letter's code is its character.
 */
public final class KeyboardKey {
    public static final int CODE_SHIFT = -1;
    /** The letters' key to the digits and symbols. */
    public static final int CODE_SWITCH_ALPHA_SYMBOL = -2;
    public static final int CODE_DELETE = -5;
    /** Opens the quick-text panel (emoji, stickers, GIFs, kaomoji). */
    public static final int CODE_EMOJI = -11;
    public static final int CODE_ALPHABET = -14;
    /** The setting page's Theme item: -17 hides the page, -16 opens Mine on its themes. */
    public static final int CODE_THEMES = -16;
    public static final int CODE_HIDE_SETTING_PAGE = -17;
    /** The setting page's Resize item: the resize panel over the keys. */
    public static final int CODE_RESIZE = -19;
    /** The quick-text panel's refresh (QuickTextPagerView.refresh): the panel is built again. */
    public static final int CODE_QUICK_TEXT_REFRESH = -20;
    /** A fling right (-22) or left (-23) on the space bar: the next or previous enabled language. */
    public static final int CODE_LANGUAGE_NEXT = -22;
    public static final int CODE_LANGUAGE_PREVIOUS = -23;
    /** The quick-text panel's settings (QuickTextPagerView.openSettings): the app opens. */
    public static final int CODE_QUICK_TEXT_SETTINGS = -24;
    public static final int CODE_ENTER = '\n';
    public static final int CODE_SPACE = ' ';

    public final int mCode;
    public final String mLabel;
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;

    public KeyboardKey(int code, String label, int x, int y, int width, int height) {
        mCode = code;
        mLabel = label;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /** Letters, space and punctuation are typed as text; the others are functional keys. */
    public boolean isFunctional() {
        return mCode < 0 || mCode == CODE_ENTER;
    }

    public boolean isOnKey(int x, int y) {
        return x >= mX && x < mX + mWidth && y >= mY && y < mY + mHeight;
    }
}
