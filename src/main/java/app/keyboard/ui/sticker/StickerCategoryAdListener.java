/*
 * Ad callback for a sticker category fragment: a ready ad view becomes the adapter's header,
 * unless the fragment has no adapter yet. Failed ads are ignored.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class StickerCategoryAdListener implements AdCallback {
	final StickerCategoryFragment fragment;
	
	StickerCategoryAdListener(StickerCategoryFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onAdReady(View view) {
		if (fragment.adapter != null) {
			fragment.adapter.setHeaderView(view);
		}
	}
	
	@Override
	public final void onAdFailed(String type) {
	}
}
