/*
 * Notified with the new alpha value whenever it changes.
 */
package com.android.inputmethod.common.listener;

public interface AlphaListener {
    void onAlphaChanged(float alpha);
}
