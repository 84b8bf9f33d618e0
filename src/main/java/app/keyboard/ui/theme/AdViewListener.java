/*
 * Hands a loaded ad view to the adapter of a ThemeCategoryFragment. If the adapter already has its
 * ad card, the ad is shown there; otherwise the view is only stored on the adapter. A failed load
 * does nothing.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class AdViewListener implements AdCallback {
    final ThemeCategoryFragment fragment;

    AdViewListener(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdReady(View adView) {
        // If the fragment has no adapter yet, the ad view is dropped.
        if (fragment.adapter != null) {
            if (fragment.adapter.adCardView != null) {
                fragment.adapter.adCardView.removeAllViews();
                try {
                    fragment.adapter.adCardView.addView(adView);
                    // adView is stored only after addView succeeds, so an exception leaves the
                    // earlier value in place.
                    fragment.adapter.adView = adView;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                fragment.adapter.adView = adView;
            }
        }
    }

    @Override
    public final void onAdFailed(String message) { }
}
