/*
 * Every message first goes to the base handler; only message 1 also calls
 * AppPreferences.setEmojiShowStickerTime, and other codes do nothing more.
 */
package app.keyboard.ui.sticker;

import android.os.Handler;
import android.os.Message;

import com.android.inputmethod.common.utils.AppPreferences;

final class StickerCategoryHandler extends Handler {
	final StickerCategoryFragment fragment;
	StickerCategoryHandler(StickerCategoryFragment f) {
		fragment = f;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			AppPreferences.setEmojiShowStickerTime();
		}
	}
}
