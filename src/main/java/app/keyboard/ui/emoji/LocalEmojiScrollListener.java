/*
 * When the hiding scroll listener fires its hide event, this calls the fragment host's onOpen and
 * then onReset, in that order.
 */
package app.keyboard.ui.emoji;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class LocalEmojiScrollListener extends HidingScrollListener {
    final LocalEmojiFragment fragment;

    LocalEmojiScrollListener(LocalEmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        fragment.host.onOpen();
        fragment.host.onReset();
    }
}
