/*
 * Flies the first extra coin from the tapped row, starting 119 dp across and 166 + 80 × index dp
 * down; callers post it 200 ms after the main coin.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import com.android.inputmethod.common.setting.petgame.PetGameUtils;
import com.android.inputmethod.common.utils.ScreenUtils;

final class ShowCoinOneRunnable implements Runnable {
	private final GameGoldListDialog dialog;
	private final int index;

	@Override
	public final void run() {
		PetGameUtils.flyView(dialog.coinOne, ScreenUtils.dpToPx(dialog.getContext(), 119),
				ScreenUtils.dpToPx(dialog.getContext(), 166 + 80 * index), 16, 67);
	}

	ShowCoinOneRunnable(GameGoldListDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}
}
