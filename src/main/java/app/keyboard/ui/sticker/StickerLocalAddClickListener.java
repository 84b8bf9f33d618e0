/*
 * Opens the add-sticker screen from the local sticker fragment, printing any exception from
 * starting it instead of letting it propagate.
 */
package app.keyboard.ui.sticker;

import android.content.Intent;
import android.view.View;

final class StickerLocalAddClickListener implements View.OnClickListener {
	private final LocalStickerFragment fragment;
	
	StickerLocalAddClickListener(LocalStickerFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onClick(View v) {
		LocalStickerFragment f = fragment;
		Intent it = new Intent(f.getContext(), StickerAddActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// If the fragment is detached, getActivity() returns null and the resulting exception
			// is caught below.
			f.getActivity().startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
