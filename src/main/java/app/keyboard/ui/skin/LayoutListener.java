/*
 * One-shot layout callback that limits how far the crop image can be dragged vertically. The limit
 * is half the difference between the container height and the crop height, applied symmetrically,
 * and the callback then unregisters itself.
 */
package app.keyboard.ui.skin;

import android.os.Build;
import android.view.ViewTreeObserver;

final class LayoutListener
		implements ViewTreeObserver.OnGlobalLayoutListener {
	final SkinBgCropperActivity activity;

	LayoutListener(SkinBgCropperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		// For example, a container height of 1200 and a crop height of 400 give 600 - 200 = 400,
		// allowing translation from -400 to 400.
		float maxDeltaY = activity.cropContainer.getHeight() / 2.0F
				- activity.cropHeight / 2.0F;
		activity.cropView.setMaxDeltaYTrans(maxDeltaY);
		activity.cropView.setMinDeltaYTrans(-maxDeltaY);
		ViewTreeObserver observer = activity.cropContainer.getViewTreeObserver();
		// The removal method was renamed in API 16, so the branch picks the right one for the
		// running version.
		if (Build.VERSION.SDK_INT >= 16) {
			observer.removeOnGlobalLayoutListener(this);
		} else {
			observer.removeGlobalOnLayoutListener(this);
		}
	}
}
