/*
 * Starts a download toggle only while the sticker is not marked downloaded, so taps on a
 * downloaded pack do nothing.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerDetailCheckClickListener implements View.OnClickListener {
	private final StickerDetailActivity activity;
	
	StickerDetailCheckClickListener(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		StickerDetailActivity a = activity;
		if (!a.downloaded) {
			a.toggleDownload();
		}
	}
}
