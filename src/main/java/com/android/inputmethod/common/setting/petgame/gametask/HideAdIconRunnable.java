/*
 * Posted two seconds after the ad closes to hide the loading overlay, one second after the reward
 * runnable has run.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import android.view.View;

final class HideAdIconRunnable implements Runnable {
	private final RewardAdListener adListener;

	@Override
	public final void run() {
		this.adListener.dialog.adLoadingView.setVisibility(View.GONE);
	}

	HideAdIconRunnable(RewardAdListener adListener) {
		this.adListener = adListener;
	}
}
