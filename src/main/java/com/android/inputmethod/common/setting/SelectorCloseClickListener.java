/*
 * Forwards every click, whatever view it comes from, to onCloseClick of the
 * SettingPageSelectorView given at construction.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class SelectorCloseClickListener
	implements android.view.View.OnClickListener
{
	private final SettingPageSelectorView selectorView;

	SelectorCloseClickListener(SettingPageSelectorView settingpageselectorview)
	{
		selectorView = settingpageselectorview;
	}

	public final void onClick(View view)
	{
		selectorView.onCloseClick();
	}
}
