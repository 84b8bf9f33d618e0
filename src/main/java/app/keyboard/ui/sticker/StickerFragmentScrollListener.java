package app.keyboard.ui.sticker;

import com.android.inputmethod.common.view.HidingScrollListener;

final class StickerFragmentScrollListener extends HidingScrollListener {
    final StickerFragment fragment;

    StickerFragmentScrollListener(StickerFragment f) {
        fragment = f;
    }

    @Override
    public final void onHide() {
        fragment.activityListener.hideHeader();
        fragment.activityListener.hideKeyboard();
    }
}
