/*
 * Forwards every click, whatever view it comes from, to onDoneClick of the SettingPageSelectorView
 * given at construction.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class SelectorDoneClickListener
	implements android.view.View.OnClickListener
{
	private final SettingPageSelectorView selectorView;

	SelectorDoneClickListener(SettingPageSelectorView settingpageselectorview)
	{
		selectorView = settingpageselectorview;
	}

	public final void onClick(View view)
	{
		selectorView.onDoneClick();
	}
}
