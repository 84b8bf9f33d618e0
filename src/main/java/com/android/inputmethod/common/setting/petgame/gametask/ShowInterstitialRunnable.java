/*
 * Shows the loaded interstitial on the handler's thread; the null check skips the call if no ad
 * object is stored on the dialog.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

final class ShowInterstitialRunnable implements Runnable {
	private final RewardAdListener adListener;

	@Override public final void run() {
		if (this.adListener.dialog.interstitialAd != null) {
			this.adListener.dialog.interstitialAd.show();
		}
	}

	ShowInterstitialRunnable(RewardAdListener adListener) {
		this.adListener = adListener;
	}
}
