/*
 * Puts an ad view into the download dialog's container once it is ready. A failed ad load leaves
 * the container as it was.
 */
package app.keyboard.ui.skin;

import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.common.advertisement.AdCallback;

final class AdViewListener implements AdCallback {
	final CustomSkinDownloadDialog dialog;
	final LinearLayout container;

	AdViewListener(CustomSkinDownloadDialog dialog, LinearLayout container) {
		this.dialog = dialog;
		this.container = container;
	}

	@Override
	public final void onAdReady(View view) {
		// Clearing first means the container only ever holds the newest ad view, even if the ready
		// callback fires more than once.
		container.removeAllViews();
		container.addView(view);
	}

	@Override
	public final void onAdFailed(String errorMsg) {
	}
}
