/*
 * A single callback that asks for a refresh.
 */
package com.android.inputmethod.common.listener;

public interface RefreshListener {
    void onRefresh();
}
