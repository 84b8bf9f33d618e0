/*
 * A single argument-free action callback.
 */
package com.android.inputmethod.common.listener;

public interface SimpleActionListener {
    void onAction();
}
