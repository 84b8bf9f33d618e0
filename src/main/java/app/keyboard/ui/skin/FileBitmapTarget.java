/*
 * Glide target for a background stored in a file. The preview keyboard receives the file itself as
 * its main background, and the decoded bitmap is only passed to the activity for display.
 * BitmapTarget, by contrast, gives the preview a drawable.
 */
package app.keyboard.ui.skin;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

final class FileBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget {
	final CustomSkinActivity activity;
	final File file;

	FileBitmapTarget(CustomSkinActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public final void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition glideAnimation) {
		Bitmap bitmap = (Bitmap) resource;
		activity.keyboardPreview.setInputMainBg(file);
		activity.showBackgroundBitmap(bitmap);
	}
}
