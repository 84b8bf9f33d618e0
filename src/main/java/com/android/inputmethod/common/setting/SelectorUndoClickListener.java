/*
 * Forwards every click, whatever view it comes from, to onUndoClick of the SettingPageSelectorView
 * given at construction.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class SelectorUndoClickListener
	implements android.view.View.OnClickListener
{
	private final SettingPageSelectorView selectorView;

	SelectorUndoClickListener(SettingPageSelectorView settingpageselectorview)
	{
		selectorView = settingpageselectorview;
	}

	public final void onClick(View view)
	{
		selectorView.onUndoClick();
	}
}
