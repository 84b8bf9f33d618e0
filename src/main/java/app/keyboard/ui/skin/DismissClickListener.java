/*
 * Click handler that dismisses the download dialog it was built with.
 */
package app.keyboard.ui.skin;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final CustomSkinDownloadDialog dialog;

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

	DismissClickListener(CustomSkinDownloadDialog dialog) {
		this.dialog = dialog;
	}
}
