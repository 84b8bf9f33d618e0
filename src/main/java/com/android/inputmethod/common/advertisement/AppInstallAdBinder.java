/*
 * Turns a loaded app-install native ad into a view that is ready to show, and hands it to an
 * AdCallback. It builds a container through the owning AdLoader and inflates the ad layout. It
 * then registers the headline, body, call-to-action, icon and image views with the ad view, fills
 * them from the ad, and attaches the ad. A failure while filling one asset is swallowed so the
 * rest still bind. Any other failure is reported, and the callback gets nothing.
 */
package com.android.inputmethod.common.advertisement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.List;

final class AppInstallAdBinder implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdLoader owner;
    final Context context;
    /**
     * Passed unchanged to AdLoader.buildAdContainer, together with the owner and the context.
     */
    final String placement;
    final AdCallback listener;

    AppInstallAdBinder(AdLoader owner, Context context, String placement, AdCallback callback) {
        this.owner = owner;
        this.context = context;
        this.placement = placement;
        this.listener = callback;
    }

    @Override
    public final void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        try {
            ViewGroup container = AdLoader.buildAdContainer(this.owner, this.context, this.placement);
            // The layout is inflated with a null parent, so the root's layout attributes are not
            // applied. The root must be a NativeAppInstallAdView, or the cast throws and the outer
            // catch reports it.
            NativeAppInstallAdView nativeAppInstallAdView = (NativeAppInstallAdView) LayoutInflater.from(this.context).inflate(R.layout.ax, (ViewGroup) null);
            nativeAppInstallAdView.addView(container);
            ImageView imageView = (ImageView) nativeAppInstallAdView.findViewById(R.id.tp);
            TextView textView = (TextView) nativeAppInstallAdView.findViewById(R.id.tr);
            TextView textView2 = (TextView) nativeAppInstallAdView.findViewById(R.id.tn);
            Button button = (Button) nativeAppInstallAdView.findViewById(R.id.to);
            // The large image is made visible for every adType except 2, 4 and 5. For those three
            // it keeps the visibility set in the layout, but it is still registered and loaded
            // below.
            if (!(this.owner.adType == 2 || this.owner.adType == 4 || this.owner.adType == 5)) {
                ((ImageView) nativeAppInstallAdView.findViewById(R.id.tq)).setVisibility(View.VISIBLE);
            }
            nativeAppInstallAdView.setHeadlineView(textView);
            nativeAppInstallAdView.setBodyView(textView2);
            nativeAppInstallAdView.setCallToActionView(button);
            nativeAppInstallAdView.setIconView(imageView);
            nativeAppInstallAdView.setImageView(nativeAppInstallAdView.findViewById(R.id.tq));
            // Each text asset is set inside its own try, so a missing or failing asset leaves the
            // other two in place.
            try {
                ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            } catch (Exception ignored) {
            }
            try {
                ((TextView) nativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            } catch (Exception ignored) {
            }
            try {
                ((TextView) nativeAppInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
            } catch (Exception ignored) {
            }
            try {
                // The icon load is skipped when its URI is null. Only the first of the ad's images
                // is loaded, and an empty list loads none. If getIcon throws, for example on a
                // null icon, the image load is skipped as well, because both share this try.
                if (nativeAppInstallAd.getIcon().getUri() != null) {
                    Glide.with(this.context).load(nativeAppInstallAd.getIcon().getUri()).into((ImageView) nativeAppInstallAdView.getIconView());
                }
                List images = nativeAppInstallAd.getImages();
                if (images.size() > 0) {
                    Glide.with(this.context).load(((NativeAd.Image) images.get(0)).getUri()).into((ImageView) nativeAppInstallAdView.getImageView());
                }
            } catch (Exception ignored) {
            }
            // The ad is attached only after its asset views are registered and filled.
            nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
            // With no callback, the built view is simply dropped.
            if (this.listener != null) {
                this.listener.onAdReady(nativeAppInstallAdView);
            }
        } catch (Exception e) {
            // On this path neither onAdReady nor onAdFailed is called, so the caller hears nothing
            // back.
            ErrorReporter.report(e);
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
