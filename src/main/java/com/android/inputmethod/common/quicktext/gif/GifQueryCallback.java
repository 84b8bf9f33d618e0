/*
 * File import callback that does nothing on success and, on error, passes the error content string
 * to the adapter's onQueryTextSubmit.
 */
package com.android.inputmethod.common.quicktext.gif;

import com.android.inputmethod.common.utils.FileImportUtils;

final class GifQueryCallback implements FileImportUtils.FileImportCallback {

    final GifRecyclerAdapter adapter;

    GifQueryCallback(final GifRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(final String content) {
        this.adapter.onQueryTextSubmit(content);
    }
}
