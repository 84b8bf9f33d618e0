/*
 * Receives a dismissal, and keyboard actions that carry the LatinIME instance and an action code.
 */
package com.android.inputmethod.common.listener;

import com.android.inputmethod.latin.LatinIME;

public interface KeyboardListener {
    void onDismiss();

    void onKeyboardAction(LatinIME latinIME, int action);
}
