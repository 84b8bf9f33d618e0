/*
 * Runs on the UI thread after a skin save attempt and always dismisses the progress dialog first.
 * On success it hides the preview, shows a toast and closes the activity. On failure it shows the
 * preview again and a different toast, and leaves the activity open.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ToastUtils;

final class ApplyResultRunnable implements Runnable {
	private final CustomSkinActivity activity;
	private final Dialog dialog;
	private final boolean success;

	@Override
	public final void run() {
		dialog.dismiss();
		if (success) {
			activity.previewContainer.setVisibility(View.INVISIBLE);
			ToastUtils.makeText(activity, R.string.p2, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			activity.previewContainer.setVisibility(View.VISIBLE);
			ToastUtils.makeText(activity, R.string.hp, Toast.LENGTH_SHORT).show();
		}
	}

	ApplyResultRunnable(CustomSkinActivity activity, Dialog dialog, boolean success) {
		this.activity = activity;
		this.dialog = dialog;
		this.success = success;
	}
}
