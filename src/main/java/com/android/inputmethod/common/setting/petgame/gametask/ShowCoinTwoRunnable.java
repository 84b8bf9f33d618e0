/*
 * Flies the second extra coin from the same start point as the others, for example 246 dp down for
 * row 1; callers post it 400 ms after the main coin.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import com.android.inputmethod.common.setting.petgame.PetGameUtils;
import com.android.inputmethod.common.utils.ScreenUtils;

final class ShowCoinTwoRunnable implements Runnable {
	private final GameGoldListDialog dialog;
	private final int index;

	@Override
	public final void run() {
		PetGameUtils.flyView(dialog.coinTwo, ScreenUtils.dpToPx(dialog.getContext(), 119),
				ScreenUtils.dpToPx(dialog.getContext(), 166 + 80 * index), 16, 67);
	}

	ShowCoinTwoRunnable(GameGoldListDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}
}
