/*
 * Click handler that calls QuickTextPagerView's static refresh with the IME given at construction;
 * the clicked view is not used.
 */
package com.android.inputmethod.common.quicktext;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

final class RefreshClickListener implements View.OnClickListener {
	private final LatinIME ime;

	RefreshClickListener(LatinIME ime) {
		this.ime = ime;
	}

	@Override
	public final void onClick(final View v) {
		QuickTextPagerView.refresh(ime);
	}
}
