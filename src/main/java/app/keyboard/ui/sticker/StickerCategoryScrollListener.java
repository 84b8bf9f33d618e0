/*
 * When HidingScrollListener reports onHide for the category list, tells the fragment's state
 * listener to open and then reset, in that order.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class StickerCategoryScrollListener extends HidingScrollListener {
	final StickerCategoryFragment fragment;
	StickerCategoryScrollListener(StickerCategoryFragment f) {
		fragment = f;
	}
	@Override
	public final void onHide() {
		fragment.stateListener.onOpen();
		fragment.stateListener.onReset();
	}
}
