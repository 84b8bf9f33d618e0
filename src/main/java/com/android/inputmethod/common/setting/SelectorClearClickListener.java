/*
 * Forwards every click, whatever view it comes from, to onClearClick of the
 * SettingPageSelectorView given at construction.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class SelectorClearClickListener
	implements android.view.View.OnClickListener
{
	private final SettingPageSelectorView selectorView;

	SelectorClearClickListener(SettingPageSelectorView settingpageselectorview)
	{
		selectorView = settingpageselectorview;
	}

	public final void onClick(View view)
	{
		selectorView.onClearClick();
	}
}
