package com.google.android.gms.ads.formats;

import android.net.Uri;

/**
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads, which no registry serves),
 * written from the callers: a loaded native ad and its images. No ad network serves this build,
 * so no instance is ever made.
 */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
