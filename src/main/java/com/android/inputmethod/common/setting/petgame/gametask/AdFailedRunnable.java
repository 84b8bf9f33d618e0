/*
 * Posted when the interstitial fails to load: shows a short toast, then dismisses the dialog,
 * which also drops every callback still pending on its handler.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ToastUtils;

final class AdFailedRunnable implements Runnable {
	private final RewardAdListener adListener;

	@Override
	public final void run() {
		ToastUtils.makeText(adListener.dialog.getContext(), R.string.hp, Toast.LENGTH_SHORT).show();
		adListener.dialog.dismiss();
	}

	AdFailedRunnable(RewardAdListener adListener) {
		this.adListener = adListener;
	}
}
