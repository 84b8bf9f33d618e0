package com.android.inputmethod.common.advertisement;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.keyboard.R;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

/**
 * Loads one native app-install ad for a screen as soon as it is made. AppInstallAdBinder hands a
 * loaded ad to the callback as a ready view; AdLoadListener tells the callback of a failure. The
 * list names the ad networks in pairs, each a network name followed by its value: the "admob"
 * entry's value is the ad unit that is asked for.
 */
public class AdLoader {
    /** The ad layout shows its big image for every type except 2, 4 and 5; screens ask for 0. */
    int adType;
    /** A second loader to try when this one's ad fails; none is set up for the networks here. */
    AdLoader nativeLoader;
    private AdCallback callback;
    private Context context;
    private String adUnitId = "";

    public AdLoader(AdCallback callback, Context context, List ids) {
        this.callback = callback;
        this.context = context;
        for (int i = 0; i + 1 < ids.size(); i += 2) {
            if ("admob".equals(ids.get(i))) {
                adUnitId = String.valueOf(ids.get(i + 1));
            }
        }
        load();
    }

    /**
     * Asks the network for an ad unless the loader was destroyed.
     */
    void load() {
        if (context == null) {
            return;
        }
        new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId)
                .forAppInstallAd(new AppInstallAdBinder(this, context, adUnitId, callback))
                .withAdListener(new AdLoadListener(this, callback))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Drops the screen's context and callback, so a later load asks for nothing.
     */
    public void destroy() {
        callback = null;
        context = null;
        nativeLoader = null;
    }

    /**
     * The layer laid over an ad view: it marks the view as an ad of the given unit.
     */
    static ViewGroup buildAdContainer(AdLoader owner, Context context, String placement) {
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        container.setTag(placement);
        TextView badge = new TextView(context);
        badge.setText(R.string.ads_badge);
        badge.setTextColor(context.getResources().getColor(R.color.ads_badge_text));
        badge.setBackgroundColor(context.getResources().getColor(R.color.ads_badge_background));
        container.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        return container;
    }
}
