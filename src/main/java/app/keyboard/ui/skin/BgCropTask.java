/*
 * Decodes the picked image off the UI thread, using the activity's crop width, then hands the
 * bitmap to SetBitmapRunnable on the UI thread, which dismisses the dialog and handles a null
 * result.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;
import android.graphics.Bitmap;

final class BgCropTask implements Runnable {
	private final SkinBgCropperActivity activity;
	private final String imagePath;
	private final Dialog dialog;

	@Override
	public final void run() {
		Bitmap bitmap = SkinBgCropperActivity.decodeBitmap(imagePath, activity.cropWidth);
		activity.runOnUiThread(new SetBitmapRunnable(activity, dialog, bitmap));
	}

	BgCropTask(SkinBgCropperActivity activity, String imagePath, Dialog dialog) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.dialog = dialog;
	}
}
