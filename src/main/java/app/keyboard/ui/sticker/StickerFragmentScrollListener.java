/*
 * When HidingScrollListener reports onHide for the sticker list, calls the activity listener's
 * onOpen and then onReset, in that order.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class StickerFragmentScrollListener extends HidingScrollListener {
    final StickerFragment fragment;

    StickerFragmentScrollListener(StickerFragment f) {
        fragment = f;
    }

    @Override
    public final void onHide() {
        fragment.activityListener.onOpen();
        fragment.activityListener.onReset();
    }
}
