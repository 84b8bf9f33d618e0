/*
 * Receives the result of an ad load: either a view ready to show or a failure message.
 */
package com.android.inputmethod.common.advertisement;

import android.view.View;

public interface AdCallback {
    void onAdReady(View view);

    void onAdFailed(String message);
}
