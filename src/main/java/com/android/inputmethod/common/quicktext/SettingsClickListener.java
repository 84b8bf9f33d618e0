/*
 * Click handler that calls QuickTextPagerView's static openSettings with the IME given at
 * construction; the clicked view is not used.
 */
package com.android.inputmethod.common.quicktext;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

final class SettingsClickListener implements View.OnClickListener {
	private final LatinIME ime;

	SettingsClickListener(LatinIME ime) {
		this.ime = ime;
	}

	@Override
	public final void onClick(final View v) {
		QuickTextPagerView.openSettings(ime);
	}
}
