/*
 * Reopens search in the detail activity. It clears and focuses the input, shows the search layout
 * and forces the soft keyboard. After 500 ms it sends message 1 to the handler.
 */
package app.keyboard.ui.sticker;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class StickerInputFocusRunnable implements Runnable {
	private final StickerDetailActivity activity;
	
	StickerInputFocusRunnable(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		final StickerDetailActivity a = activity;
		a.searchInput.setText(null);
		// Focusability must be set before requestFocus, which does nothing on a view that cannot
		// take focus.
		a.searchInput.setFocusable(true);
		a.searchInput.setFocusableInTouchMode(true);
		a.searchInput.requestFocus();
		a.searchLayout.setVisibility(View.VISIBLE);
		a.inputMethodManager.showSoftInput(a.searchInput,
			InputMethodManager.SHOW_FORCED);
		a.handler.sendEmptyMessageDelayed(1, 500);
	}
}
