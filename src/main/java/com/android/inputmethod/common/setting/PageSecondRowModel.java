package com.android.inputmethod.common.setting;

import android.view.View;

final class PageSecondRowModel extends SettingPageDrawboardView.PageGridModel
{
	final SettingPageDrawboardView page;

	PageSecondRowModel(SettingPageDrawboardView settingpagedrawboardview, View view, int i, int j)
	{
		settingpagedrawboardview.super(view, i, j);
		page = settingpagedrawboardview;
	}

	final int getCount()
	{
		// The count is the page's sizeIndex.
		return page.sizeIndex;
	}

	final int getPoint(int i)
	{
		// Every point uses the selected color, whatever i is. colorIndex must be a valid index
		// into colors.
		return page.colors[page.colorIndex];
	}
}
