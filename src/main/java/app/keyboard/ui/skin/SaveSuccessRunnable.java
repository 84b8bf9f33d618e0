/*
 * UI-thread success path of the crop save. It dismisses the progress dialog, returns RESULT_OK to
 * the caller with the saved file's path under the "CopperImagePath" extra, and closes the cropper.
 */
package app.keyboard.ui.skin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.io.File;

final class SaveSuccessRunnable implements Runnable {
	private final SkinBgCropperActivity activity;
	private final Dialog dialog;
	private final File file;

	@Override
	public final void run() {
		dialog.dismiss();
		Intent intent = new Intent(activity, CustomSkinActivity.class);
		intent.putExtra("CopperImagePath", file.getPath());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	SaveSuccessRunnable(SkinBgCropperActivity activity, Dialog dialog, File file) {
		this.activity = activity;
		this.dialog = dialog;
		this.file = file;
	}
}
