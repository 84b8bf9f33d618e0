package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Stand-in for Google Mobile Ads' native AdLoader (play-services-ads, which no registry serves),
 * written from the app's AdLoader, which builds one for its ad unit. No ad network serves this
 * build, so no app-install ad ever reaches the listener: loadAd reports a failure to the ad
 * listener on the main thread, as a network with no fill does.
 */
public final class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.postNoFill(adListener);
    }

    /** Keeps only the ad listener: with no ad ever loaded, the context, ad unit and app-install listener go unused. */
    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
