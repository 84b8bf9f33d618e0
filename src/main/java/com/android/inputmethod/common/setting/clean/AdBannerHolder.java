package com.android.inputmethod.common.setting.clean;

import android.view.View;
import android.view.ViewGroup;

import b.keyboard.R;

import com.android.inputmethod.common.advertisement.AdCallback;

/**
 * The banner place of a boost screen: it shows a loaded ad view and stays hidden when none comes.
 */
final class AdBannerHolder implements AdCallback {

    final CleanBaseActivity activity;

    AdBannerHolder(CleanBaseActivity cleanBaseActivity) {
        this.activity = cleanBaseActivity;
    }

    void show(View adView) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.boost_ad_container);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdReady(View adView) {
        show(adView);
    }

    @Override
    public void onAdFailed(String errorMsg) {
    }
}
