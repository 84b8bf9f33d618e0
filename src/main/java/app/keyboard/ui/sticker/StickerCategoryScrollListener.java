package app.keyboard.ui.sticker;

import com.android.inputmethod.common.view.HidingScrollListener;

final class StickerCategoryScrollListener extends HidingScrollListener {
	final StickerCategoryFragment fragment;
	StickerCategoryScrollListener(StickerCategoryFragment f) {
		fragment = f;
	}
	@Override
	public final void onHide() {
		fragment.listener.hideHeader();
		fragment.listener.hideKeyboard();
	}
}
