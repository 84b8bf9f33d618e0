package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Stand-in for Google Mobile Ads' native AdLoader (play-services-ads, which no registry serves),
 * written from the app's AdLoader, which builds one for its ad unit. No ad network serves this
 * build, so no app-install ad ever reaches the listener: loadAd reports a failure to the ad
 * listener on the main thread, as a network with no fill does.
 */
public final class AdLoader {
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdListener;
    private final AdListener adListener;

    AdLoader(NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdListener, AdListener adListener) {
        this.appInstallAdListener = appInstallAdListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(appInstallAdListener, adListener);
        }
    }
}
