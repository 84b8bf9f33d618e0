/*
 * Turns the interstitial's callbacks into steps posted on the dialog's handler. A load shows the
 * ad, and a failure shows a toast and dismisses the dialog. A close grants the reward after one
 * second and hides the overlay after two.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import com.google.android.gms.ads.AdListener;

final class RewardAdListener extends AdListener {
	final GameGoldListDialog dialog;
	final int index;
	final GameTask task;

	RewardAdListener(GameGoldListDialog dialog, int index, GameTask task) {
		this.dialog = dialog;
		this.index = index;
		this.task = task;
	}

	@Override public final void onAdClosed() {
		this.dialog.handler.postDelayed(new AdClosedRewardRunnable(this, index, task), 1000);
		this.dialog.handler.postDelayed(new HideAdIconRunnable(this), 2000);
	}

	@Override public final void onAdLoaded() {
		super.onAdLoaded();
		this.dialog.handler.post(new ShowInterstitialRunnable(this));
	}

	@Override public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		this.dialog.handler.post(new AdFailedRunnable(this));
	}
}
