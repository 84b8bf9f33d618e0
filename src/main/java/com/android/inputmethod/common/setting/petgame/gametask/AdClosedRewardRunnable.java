/*
 * Runs one second after the interstitial closes and grants the ad task's reward. It hides the
 * progress bar, starts the three-coin animation from the tapped row, and reports the task to the
 * dialog's rewardListener.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import android.view.View;

import com.android.inputmethod.common.setting.petgame.PetGameUtils;
import com.android.inputmethod.common.utils.ScreenUtils;

final class AdClosedRewardRunnable implements Runnable {
	private final RewardAdListener rewardAdListener;
	private final int index;
	private final GameTask task;

	@Override public final void run() {
		rewardAdListener.dialog.progressBar.setVisibility(View.GONE);
		// Coins start 119 dp across and 166 + 80 × index dp down, so row 2 starts at 326 dp; the
		// two extra coins follow 200 ms and 400 ms later.
		PetGameUtils.flyView(rewardAdListener.dialog.mainCoin,
						ScreenUtils.dpToPx(rewardAdListener.dialog.getContext(), 119),
						ScreenUtils.dpToPx(rewardAdListener.dialog.getContext(), 166 + 80 * index),
						16, 67);
		rewardAdListener.dialog.handler.postDelayed(new ShowCoinOneRunnable(
						rewardAdListener.dialog, index), 200);
		rewardAdListener.dialog.handler.postDelayed(new ShowCoinTwoRunnable(
						rewardAdListener.dialog, index), 400);
		rewardAdListener.dialog.rewardListener
						.onTaskSelected(task, rewardAdListener.dialog);
	}

	AdClosedRewardRunnable(RewardAdListener rewardAdListener, int index, GameTask task) {
		this.rewardAdListener = rewardAdListener;
		this.index = index;
		this.task = task;
	}
}
