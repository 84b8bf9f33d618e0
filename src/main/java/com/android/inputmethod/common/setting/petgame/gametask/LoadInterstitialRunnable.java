/*
 * Runs on the executor chosen by TaskClickHandler and sets up a fresh interstitial for the tapped
 * task. It stores the ad on the dialog and attaches a RewardAdListener that carries the row index
 * and task for the later reward. It then builds a request with test devices and posts the load
 * back through the dialog's handler.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class LoadInterstitialRunnable implements Runnable {
	private final GameGoldListDialog dialog;
	private final int index;
	private final GameTask task;

	@Override
	public final void run() {
		this.dialog.interstitialAd = new InterstitialAd(dialog.getContext());
		this.dialog.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		this.dialog.interstitialAd.setAdListener(new RewardAdListener(this.dialog, this.index, this.task));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("6E95FFD03FF0EE5B5431BB65084122FF").addTestDevice("test").build();
		this.dialog.handler.post(new LoadAdRequestRunnable(this.dialog, adRequest));
	}

	LoadInterstitialRunnable(GameGoldListDialog dialog, int index, GameTask task) {
		this.dialog = dialog;
		this.index = index;
		this.task = task;
	}
}
