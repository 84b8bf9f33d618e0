/*
 * Opens the author page for the sticker in the detail activity, passing the author's id, top image
 * and name as extras read at click time.
 */
package app.keyboard.ui.sticker;

import android.content.Intent;
import android.view.View;

final class StickerAuthorClickListener implements View.OnClickListener {
	private final StickerDetailActivity activity;
	
	StickerAuthorClickListener(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		final StickerDetailActivity a = activity;
		Intent it = new Intent(a, StickerAuthorActivity.class);
		it.putExtra("author_id", a.stickerModel.getAuthor_id());
		it.putExtra("icon", a.stickerModel.getAuthor_top_img());
		it.putExtra("name", a.stickerModel.getAuthor_name());
		a.startActivity(it);
	}
}
