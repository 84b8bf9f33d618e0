/*
 * Receives the outcome of the file import that SettingMessageHandler starts for R.id.xk. On
 * failure it shows a short toast with one fixed string resource. On success it sends code -6 to
 * the page's input service.
 */
package com.android.inputmethod.common.setting;

import android.widget.Toast;

import b.keyboard.R;

final class FileImportResultListener implements com.android.inputmethod.common.utils.FileImportUtils.FileImportCallback
{
	final SettingMessageHandler owner;

	FileImportResultListener(SettingMessageHandler settingmessagehandler)
	{
		super();
		owner = settingmessagehandler;
	}

	public final void onError(String s)
	{
		Toast.makeText(owner.page.getContext(), R.string.aws, Toast.LENGTH_SHORT).show();
	}

	public final void onSuccess()
	{
		owner.page.inputService.onCodeInput(-6);
	}
}
