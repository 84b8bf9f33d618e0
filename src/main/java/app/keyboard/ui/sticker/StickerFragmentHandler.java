/*
 * Every message goes to the base handler first; only message 1 also calls
 * AppPreferences.setEmojiShowStickerTime for the sticker fragment.
 */
package app.keyboard.ui.sticker;

import android.os.Handler;
import android.os.Message;

import com.android.inputmethod.common.utils.AppPreferences;

final class StickerFragmentHandler extends Handler {
    final StickerFragment fragment;

    StickerFragmentHandler(StickerFragment f) {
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
