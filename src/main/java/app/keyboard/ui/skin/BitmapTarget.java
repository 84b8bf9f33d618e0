/*
 * Glide target that turns a loaded bitmap into the preview keyboard's main background drawable and
 * passes the same bitmap to the activity for display. The resource is cast to Bitmap, so the
 * request must load a bitmap.
 */
package app.keyboard.ui.skin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget {
	final CustomSkinActivity activity;

	BitmapTarget(CustomSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition glideAnimation) {
		Bitmap bitmap = (Bitmap) resource;
		activity.keyboardPreview.setInputMainBg(new BitmapDrawable(activity.getResources(), bitmap));
		activity.showBackgroundBitmap(bitmap);
	}
}
