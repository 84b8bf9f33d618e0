/*
 * Holds one store entry: a string resource id for its title, a drawable id for its icon, and an
 * integer price.
 */
package com.android.inputmethod.common.setting.petgame.gamestore;

public final class GameStoreItem {
	public int titleRes;
	public int iconRes;
	public int price;

	public GameStoreItem(int titleRes, int iconRes, int price) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.price = price;
	}
}
