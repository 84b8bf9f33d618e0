/*
 * Cuts the region under the crop frame out of the rendered image view and saves it in the
 * background. The crop origin is the frame's window position relative to the image view, and the
 * size comes from the activity's crop dimensions. The pixels are read from the view's drawing
 * cache. While a progress dialog is shown, the result goes to SaveBitmapTask on the image
 * executor.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;

final class CropClickListener implements View.OnClickListener {
	private final SkinBgCropperActivity activity;

	@Override
	public final void onClick(View v) {
		int[] imageLocation = new int[2];
		activity.cropView.getLocationInWindow(imageLocation);
		int[] frameLocation = new int[2];
		activity.frameView.getLocationInWindow(frameLocation);
		// Frame offset inside the image view. For example, a frame at (40, 300) and the image at
		// (0, 100) give a crop origin of (40, 200).
		int cropX = frameLocation[0] - imageLocation[0];
		int cropY = frameLocation[1] - imageLocation[1];
		int cropWidth = activity.cropWidth, cropHeight = activity.cropHeight;
		View sourceView = activity.cropView;
		Bitmap source;
		sourceView.setDrawingCacheEnabled(true);
		sourceView.buildDrawingCache();
		source = sourceView.getDrawingCache();
		Bitmap result;
		// With no drawing cache there is no result, so the code below shows the error toast and
		// never starts a save.
		if (source == null) {
			result = null;
		} else {
			// clip the crop area to the bounds of the drawing cache
			result = Bitmap.createBitmap(source, cropX, cropY,
					cropX + cropWidth > source.getWidth() ? source.getWidth() - cropX : cropWidth,
					cropY + cropHeight > source.getHeight() ? source.getHeight() - cropY : cropHeight);
			sourceView.destroyDrawingCache();
		}
		if (result == null) {
			ToastUtils.makeText(activity, R.string.br, Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is passed to the task, whose UI-thread follow-ups dismiss it.
		Dialog dialog = ThemeDialogs.showProgressDialog(activity);
		ThreadPools.getInstance().getImageExecutor().execute(
				new SaveBitmapTask(activity, result, dialog));
	}

	CropClickListener(SkinBgCropperActivity activity) {
		this.activity = activity;
	}
}
