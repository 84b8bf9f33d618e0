/*
 * Wraps one input method subtype in a public mutable field set by the constructor.
 */
package com.android.inputmethod.common.listener.event;

import android.view.inputmethod.InputMethodSubtype;

public final class SubtypeEvent {
    public InputMethodSubtype subtype;


    public SubtypeEvent(InputMethodSubtype subtype) {
        this.subtype = subtype;
    }
}
