/*
 * Notified when something opens, closes or is reset.
 */
package com.android.inputmethod.common.listener;

public interface StateListener {
    void onClose();

    void onOpen();

    void onReset();
}
