/*
 * Ad callback for GrabsActivity. When an ad is ready, its view replaces whatever the ad container
 * held and the container is shown. A failure marks the ad as failed only when the reason is "du"
 * or "admob". Both outcomes then go through handleAdCallback.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class AdListener implements AdCallback {
    final GrabsActivity activity;

    AdListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady(View adView) {
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
        activity.adLoaded = true;
        activity.handleAdCallback();
    }

    @Override
    public final void onAdFailed(String reason) {
        if (reason.equals("du") || reason.equals("admob")) {
            activity.adFailed = true;
            activity.handleAdCallback();
        }
    }
}
