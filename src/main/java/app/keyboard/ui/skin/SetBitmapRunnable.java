/*
 * UI-thread end of BgCropTask. It dismisses the progress dialog and shows the decoded bitmap in
 * the crop view. A null bitmap instead leads to an error toast and closes the cropper, since there
 * is nothing to crop.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ToastUtils;

final class SetBitmapRunnable implements Runnable {
	private final SkinBgCropperActivity activity;
	private final Dialog dialog;
	private final Bitmap bitmap;

	@Override
	public final void run() {
		dialog.dismiss();
		if (bitmap != null) {
			activity.cropView.setImageBitmap(bitmap);
		} else {
			ToastUtils.makeText(activity, R.string.hp, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

	SetBitmapRunnable(SkinBgCropperActivity activity, Dialog dialog, Bitmap bitmap) {
		this.activity = activity;
		this.dialog = dialog;
		this.bitmap = bitmap;
	}
}
