package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads, which no registry serves),
 * written from the callers. No ad network serves this build, so it never has an ad: loadAd
 * reports a failure to the listener on the main thread, as a network with no fill does, and
 * show() has nothing to show.
 */
public final class InterstitialAd {
    private AdListener adListener;

    /** With no ad ever loaded, the context and the ad unit go unused. */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.postNoFill(adListener);
    }

    public void show() {
        // No ad was loaded, so there is nothing to show.
    }
}
