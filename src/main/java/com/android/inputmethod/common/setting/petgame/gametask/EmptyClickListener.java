package com.android.inputmethod.common.setting.petgame.gametask;

import android.view.View;

/**
 * Attached to adLoadingView, which stays visible from a video task tap until 2 s after the ad
 * closes.
 */
final class EmptyClickListener implements View.OnClickListener {
	final GameGoldListDialog dialog;

	EmptyClickListener(GameGoldListDialog dialog) {
		this.dialog = dialog;
	}

	// Consumes clicks on the loading overlay so they do not reach the views below.
	@Override public final void onClick(View it) {
	}
}
