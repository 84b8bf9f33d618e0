/*
 * Receives a Giphy ListMediaResponse once a media request has loaded.
 */
package com.android.inputmethod.common.listener;

import com.giphy.sdk.core.network.response.ListMediaResponse;

public interface MediaResponseListener {
    void onMediaLoaded(ListMediaResponse listMediaResponse);
}
