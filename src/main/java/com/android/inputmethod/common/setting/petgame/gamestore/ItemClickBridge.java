/*
 * Remembers the item bound to one row, so a click on that row's buy button can hand it to the
 * adapter's itemListener, which is read at click time.
 */
package com.android.inputmethod.common.setting.petgame.gamestore;

import android.view.View;

final class ItemClickBridge implements View.OnClickListener {
	private final GameStoreDialogAdapter adapter;
	private final GameStoreItem item;

	@Override
	public final void onClick(View v) {
			adapter.itemListener.onItemClick(item);
	}

	ItemClickBridge(GameStoreDialogAdapter adapter, GameStoreItem item) {
		this.adapter = adapter;
		this.item = item;
	}
}
