package com.android.inputmethod.keyboard;

/**
 * Receives what the keyboard's keys and gestures send. x and y are where it came from, or -1 (no
 * coordinate) and -2 (the suggestion strip) for codes not sent from a key.
 */
public interface KeyboardActionListener {
    void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat);
}
