/*
 * Passes ad load events from the ads library on to an AdCallback. When a load fails, it tells the
 * callback, if one is set, and then calls load on the owner's nativeLoader, if that is set. A
 * successful load only runs the base behavior.
 */
package com.android.inputmethod.common.advertisement;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
    final AdLoader owner;
    final AdCallback listener;

    AdLoadListener(AdLoader adLoader, AdCallback callback) {
        this.owner = adLoader;
        this.listener = callback;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        if (this.listener != null) {
            this.listener.onAdFailed("du");
        }
        // owner must not be null, because it is read here without the null check that listener
        // gets.
        if (this.owner.nativeLoader != null) {
            this.owner.nativeLoader.load();
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }
}
