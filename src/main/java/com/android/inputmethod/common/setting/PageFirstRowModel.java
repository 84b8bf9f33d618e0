/*
 * Adapts the page's colors array to a PageGridModel, where item i is colors[i].
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class PageFirstRowModel extends SettingPageDrawboardView.PageGridModel
{
	final SettingPageDrawboardView page;

	PageFirstRowModel(SettingPageDrawboardView settingpagedrawboardview, View view, int i, int j)
	{
		// PageGridModel is an inner class of the page, so the page must be passed as its enclosing
		// instance.
		settingpagedrawboardview.super(view, i, j);
		page = settingpagedrawboardview;
	}

	/**
	 * The count is the page's colorIndex.
	 */
	final int getCount()
	{
		return page.colorIndex;
	}

	final int getPoint(int i)
	{
		return page.colors[i];
	}
}
