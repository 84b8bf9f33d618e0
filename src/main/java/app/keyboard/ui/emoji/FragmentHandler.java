/*
 * Runs EmojiFragment's posted work. Message 1, sent by ReloadTask, records the emoji show time in
 * AppPreferences; other message codes do nothing here.
 */
package app.keyboard.ui.emoji;

import android.os.Handler;
import android.os.Message;

import com.android.inputmethod.common.utils.AppPreferences;

final class FragmentHandler extends Handler {
    final EmojiFragment fragment;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            AppPreferences.setEmojiShowTime();
        }
    }

    FragmentHandler(EmojiFragment f) {
        this.fragment = f;
    }
}
