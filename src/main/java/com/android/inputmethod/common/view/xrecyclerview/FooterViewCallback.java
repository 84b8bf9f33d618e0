package com.android.inputmethod.common.view.xrecyclerview;

import android.view.View;

/**
 * Shows and hides a list's own footer view while more items load.
 */
public interface FooterViewCallback {
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);
}
