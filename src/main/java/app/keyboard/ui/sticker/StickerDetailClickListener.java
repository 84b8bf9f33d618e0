/*
 * Toggles the download on every tap, unlike the check listener, which acts only while the sticker
 * is not downloaded.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerDetailClickListener implements View.OnClickListener {
	private final StickerDetailActivity activity;
	
	StickerDetailClickListener(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		activity.toggleDownload();
	}
}
