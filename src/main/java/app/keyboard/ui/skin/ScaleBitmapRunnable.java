/*
 * Off the UI thread, scales the drawable's bitmap to the keyboard width and preview height, then
 * shows the result on the UI thread through showBackgroundBitmap. The drawable must be a
 * BitmapDrawable, or the cast throws.
 */
package app.keyboard.ui.skin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.common.utils.BitmapFileWriter;

final class ScaleBitmapRunnable implements Runnable {
	private final CustomSkinActivity activity;
	private final Drawable drawable;

	@Override
	public final void run() {
		Bitmap bitmap = BitmapFileWriter.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
				activity.keyboardWidth, activity.previewHeight);
		activity.runOnUiThread(() -> activity.showBackgroundBitmap(bitmap));
	}

	ScaleBitmapRunnable(CustomSkinActivity activity, Drawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}
}
