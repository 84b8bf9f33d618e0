/*
 * Closes the gold-list dialog when its close icon is tapped; dismissing also clears every pending
 * callback on the dialog's handler.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final GameGoldListDialog dialog;

	DismissClickListener(GameGoldListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
