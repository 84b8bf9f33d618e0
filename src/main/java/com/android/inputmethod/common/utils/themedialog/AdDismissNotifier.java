/*
 * Dismiss listener used by showThemeDialog: when the bottom sheet closes, it empties the
 * one-element callback array built there and destroys that sheet's AdLoader.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.content.DialogInterface;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;

final class AdDismissNotifier implements DialogInterface.OnDismissListener {

    final AdCallback[] adListeners;
    final AdLoader loader;

    AdDismissNotifier(AdCallback[] adListeners, AdLoader loader) {
        this.adListeners = adListeners;
        this.loader = loader;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Slot 0 is cleared before the loader is destroyed, so the shared array no longer holds
        // the callback.
        adListeners[0] = null;
        if (loader != null) {
            loader.destroy();
        }
    }
}
