/*
 * Receives ad-load results for a ThemeDialog and puts a ready ad view into the given LinearLayout.
 * A failed load does nothing, so the layout keeps whatever it already held.
 */
package app.keyboard.ui.theme;

import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.common.advertisement.AdCallback;

final class AdLayoutListener implements AdCallback {
    final ThemeDialog dialog;
    final LinearLayout layout;

    AdLayoutListener(ThemeDialog dialog, LinearLayout layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public final void onAdReady(View adView) {
        // Clearing first means the layout holds only the new ad, even if onAdReady fires more than
        // once.
        layout.removeAllViews();
        layout.addView(adView);
    }

    @Override
    public final void onAdFailed(String message) { }
}
