/*
 * Dialog button handler that hides the preview container and then finishes the custom skin
 * activity. It does the same for every button index.
 */
package app.keyboard.ui.skin;

import android.content.DialogInterface;
import android.view.View;

final class HideClickListener implements DialogInterface.OnClickListener {
	private final CustomSkinActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.previewContainer.setVisibility(View.INVISIBLE);
		activity.finish();
	}

	HideClickListener(CustomSkinActivity activity) {
		this.activity = activity;
	}
}
