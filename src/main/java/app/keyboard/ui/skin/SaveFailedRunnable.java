/*
 * UI-thread failure path of the crop save. It dismisses the progress dialog and shows the same
 * error toast used when no cropped bitmap could be made, leaving the cropper open for another try.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;
import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ToastUtils;

final class SaveFailedRunnable implements Runnable {
	private final SkinBgCropperActivity activity;
	private final Dialog dialog;

	@Override
	public final void run() {
		dialog.dismiss();
		ToastUtils.makeText(activity, R.string.br, Toast.LENGTH_SHORT).show();
	}

	SaveFailedRunnable(SkinBgCropperActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
