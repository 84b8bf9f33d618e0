/*
 * When the hiding scroll listener fires its hide event, this calls the fragment host's onOpen and
 * then onReset, in that order.
 */
package app.keyboard.ui.emoji;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class EmojiScrollListener extends HidingScrollListener {
    final EmojiFragment fragment;

    EmojiScrollListener(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        fragment.host.onOpen();
        fragment.host.onReset();
    }
}
