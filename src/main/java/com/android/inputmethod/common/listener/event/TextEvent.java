/*
 * Holds one string in a public mutable field set by the constructor.
 */
package com.android.inputmethod.common.listener.event;

public final class TextEvent {
    public String text;


    public TextEvent(String text) {
        this.text = text;
    }
}
