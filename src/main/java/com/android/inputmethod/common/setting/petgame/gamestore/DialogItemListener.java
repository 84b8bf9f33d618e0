/*
 * Passes a store item click from the adapter on to the dialog's storeListener, which must be
 * assigned before any buy button is clicked.
 */
package com.android.inputmethod.common.setting.petgame.gamestore;

final class DialogItemListener implements GameStoreDialogAdapter.ItemClickListener {
	final GameStoreDialog dialog;

	DialogItemListener(GameStoreDialog dialog) {
		this.dialog = dialog;
	}

	@Override public final void onItemClick(GameStoreItem item) {
		dialog.storeListener.onItemSelected(item);
	}
}
