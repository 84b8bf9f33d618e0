/*
 * Completes a favourite in the detail activity, but only when promoteToUser succeeds. It marks the
 * sticker downloaded, swaps the icon, label and background, sets ImageQueue's from state and
 * requests the download. It also sets both show-position preferences to 1. After 1000 ms
 * StickerInputFocusRunnable reopens search. Unlike the fragment's listener, the download request
 * here runs only on success.
 */
package app.keyboard.ui.sticker;

import android.support.v4.content.ContextCompat;

import b.keyboard.R;

import com.android.inputmethod.common.listener.SimpleActionListener;
import com.android.inputmethod.common.listener.event.ImageQueue;
import com.android.inputmethod.common.utils.AppPreferences;

final class StickerFavoriteCallback implements SimpleActionListener {
	private final StickerDetailActivity activity;
	
	StickerFavoriteCallback(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void onAction() {
		final StickerDetailActivity a = activity;
		if (StickerFiles.promoteToUser(a.stickerModel.getId())) {
			// Setting downloaded makes the check listener ignore later taps.
			a.downloaded = true;
			a.downloadImageView.setImageDrawable(ContextCompat.getDrawable(a,
				R.drawable.v6));
			a.actionText.setText(R.string.avz);
			a.actionText.setBackground(a.getResources().getDrawable(
				R.drawable.ho));
			ImageQueue.setFromState(true);
			StickerFiles.requestDownload(a, a.stickerModel.getId());
			a.getApplicationContext();
			AppPreferences.setStickerShowPos(1);
			a.getApplicationContext();
			AppPreferences.setQuickTextShowItemPos(1);
			a.handler.postDelayed(new StickerInputFocusRunnable(a), 1000);
		}
	}
}
