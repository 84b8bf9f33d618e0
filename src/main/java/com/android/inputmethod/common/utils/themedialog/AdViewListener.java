/*
 * Ad callback that shows a ready ad view as the only child of its RelativeLayout and does nothing
 * on failure.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.inputmethod.common.advertisement.AdCallback;

public final class AdViewListener implements AdCallback {

    final RelativeLayout container;

    public AdViewListener(RelativeLayout container) {
        this.container = container;
    }

    @Override
    public final void onAdReady(View view) {
        // Existing children, including an earlier ad, are removed before the new view is added.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public final void onAdFailed(String msg) {
    }
}
