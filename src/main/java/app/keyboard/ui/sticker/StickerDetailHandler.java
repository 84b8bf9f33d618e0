/*
 * Every message first goes to the base handler; only message 1 also calls
 * AppPreferences.setEmojiShowStickerTime for the detail activity.
 */
package app.keyboard.ui.sticker;

import android.os.Handler;
import android.os.Message;

import com.android.inputmethod.common.utils.AppPreferences;

final class StickerDetailHandler extends Handler {
	final StickerDetailActivity activity;
	
	StickerDetailHandler(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			AppPreferences.setEmojiShowStickerTime();
		}
	}
}
