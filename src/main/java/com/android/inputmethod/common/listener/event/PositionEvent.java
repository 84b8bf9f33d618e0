/*
 * Holds one public mutable int position, set by the constructor.
 */
package com.android.inputmethod.common.listener.event;

public final class PositionEvent {

    public int position;


    public PositionEvent(int position) {
        this.position = position;
    }
}
