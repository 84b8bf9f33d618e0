/*
 * Starts loading the interstitial on the dialog handler's thread rather than on the executor
 * thread that built the ad and its request.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import com.google.android.gms.ads.AdRequest;

final class LoadAdRequestRunnable implements Runnable {
	private final GameGoldListDialog dialog;
	private final AdRequest request;

	LoadAdRequestRunnable(GameGoldListDialog dialog, AdRequest request) {
		this.dialog = dialog;
		this.request = request;
	}

	@Override
	public final void run() {
		this.dialog.interstitialAd.loadAd(request);
	}
}
