/*
 * Cancel button of the cropper: returns RESULT_CANCELED with an empty intent to the caller and
 * closes the activity, so no crop is delivered.
 */
package app.keyboard.ui.skin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private final SkinBgCropperActivity activity;

	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, new Intent());
		activity.finish();
	}

	CancelClickListener(SkinBgCropperActivity activity) {
		this.activity = activity;
	}
}
