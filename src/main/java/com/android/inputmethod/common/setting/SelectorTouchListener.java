/*
 * Passes every touch event to the selector view's handleTouch and returns its result, so that
 * method decides whether the event is consumed.
 */
package com.android.inputmethod.common.setting;

import android.view.MotionEvent;
import android.view.View;

final class SelectorTouchListener
	implements android.view.View.OnTouchListener
{
	private final SettingPageSelectorView selectorView;

	SelectorTouchListener(SettingPageSelectorView settingpageselectorview)
	{
		selectorView = settingpageselectorview;
	}

	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		return selectorView.handleTouch(motionevent);
	}
}
