/*
 * Writes the cropped bitmap as a PNG into the activity's output directory on a worker thread. It
 * then reports back on the UI thread through SaveFailedRunnable or SaveSuccessRunnable, and both
 * of these dismiss the progress dialog.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.android.inputmethod.common.utils.BitmapFileWriter;

import java.io.File;

final class SaveBitmapTask implements Runnable {
	private final SkinBgCropperActivity activity;
	private final Bitmap bitmap;
	private final Dialog dialog;

	@Override
	public final void run() {
		// Naming the file after the current time in milliseconds keeps successive crops in
		// separate files.
		File file = new File(activity.outputDir, System.currentTimeMillis() + ".png");
		if (!BitmapFileWriter.write(bitmap, file)) {
			activity.runOnUiThread(new SaveFailedRunnable(activity, dialog));
			return;
		}
		activity.runOnUiThread(new SaveSuccessRunnable(activity, dialog, file));
	}

	SaveBitmapTask(SkinBgCropperActivity activity, Bitmap bitmap, Dialog dialog) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.dialog = dialog;
	}
}
