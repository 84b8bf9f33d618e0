/*
 * Bridges ad loading to the boost result screen: a ready ad view is handed to the activity's
 * banner holder, while a failed load is ignored and leaves the screen unchanged.
 */
package com.android.inputmethod.common.setting.clean;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

/**
 * 加载 Ad 回调
 */
final class AdActionListener implements AdCallback {

    final BoostResultOkActivity activity;

    AdActionListener(BoostResultOkActivity boostResultOkActivity) {
        this.activity = boostResultOkActivity;
    }

    /**
     * 广告加载完成
     *
     * @param adView 广告使用的 view
     */
    @Override
    public final void onAdReady(View adView) {
        activity.adBannerHolder.show(adView);
    }

    /**
     * 广告加载失败
     *
     * @param errorMsg 错误信息
     */
    @Override
    public final void onAdFailed(String errorMsg) {

    }
}
