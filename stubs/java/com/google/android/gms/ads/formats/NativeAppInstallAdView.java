package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads' NativeAppInstallAdView (play-services-ads, which no registry
 * serves), written from the callers: the frame of an app-install ad that knows which of its
 * views shows each asset. No ad ever loads, so the ad it is handed goes unused.
 */
public class NativeAppInstallAdView extends FrameLayout {
    private static final String HEADLINE = "headline";
    private static final String BODY = "body";
    private static final String CALL_TO_ACTION = "call_to_action";
    private static final String ICON = "icon";
    private static final String IMAGE = "image";

    private final Map<String, View> assetViews = new HashMap<>();

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        assetViews.put(HEADLINE, view);
    }

    public View getHeadlineView() {
        return assetViews.get(HEADLINE);
    }

    public void setBodyView(View view) {
        assetViews.put(BODY, view);
    }

    public View getBodyView() {
        return assetViews.get(BODY);
    }

    public void setCallToActionView(View view) {
        assetViews.put(CALL_TO_ACTION, view);
    }

    public View getCallToActionView() {
        return assetViews.get(CALL_TO_ACTION);
    }

    public void setIconView(View view) {
        assetViews.put(ICON, view);
    }

    public View getIconView() {
        return assetViews.get(ICON);
    }

    public void setImageView(View view) {
        assetViews.put(IMAGE, view);
    }

    public View getImageView() {
        return assetViews.get(IMAGE);
    }

    public void setNativeAd(NativeAd ad) {
    }
}
