/*
 * Whatever view was clicked, this listener calls goBack on the SettingPageSecondaryView it was
 * built with.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class SecondaryBackClickListener
	implements android.view.View.OnClickListener
{
	private final SettingPageSecondaryView view;

	SecondaryBackClickListener(SettingPageSecondaryView settingpagesecondaryview)
	{
		view = settingpagesecondaryview;
	}

	public final void onClick(View view)
	{
		this.view.goBack();
	}
}
