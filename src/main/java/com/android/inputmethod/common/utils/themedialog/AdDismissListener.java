/*
 * Dialog dismiss listener that clears the shared one-slot callback holder and, if a loader was
 * supplied, destroys the ad loader when the dialog closes.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.content.DialogInterface;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;

public final class AdDismissListener implements DialogInterface.OnDismissListener {

    final AdCallback[] adListeners;
    final AdLoader loader;

    public AdDismissListener(AdCallback[] adListeners, AdLoader loader) {
        this.adListeners = adListeners;
        this.loader = loader;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Nulling slot 0 drops the array's reference to the callback, and the array is the same
        // one its creator holds.
        adListeners[0] = null;
        if (loader != null) {
            loader.destroy();
        }
    }
}
