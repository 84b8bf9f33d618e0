package com.android.inputmethod.keyboard;

/**
 * Receives the codes that the keyboard's keys and gestures send; x and y are where the touch was,
 * or negative for codes that no touch on the keys sent.
 */
public interface KeyboardActionListener {
    void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat);
}
