/*
 * Runs the drawing page's deferred actions on the given looper, with message.what choosing the
 * action. Code 1 shows the loading view. The three resource-id codes each read a File from
 * message.obj and either prepend it to the sticker list, send it as an image, or send it as a file
 * and hide the window. Any other code does nothing.
 */
package com.android.inputmethod.common.setting;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import b.keyboard.R;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.FileImportUtils;
import com.bumptech.glide.Glide;
import app.keyboard.ui.sticker.StickerFiles;

import java.io.File;

final class SettingMessageHandler extends android.os.Handler
{
	final SettingPageDrawboardView page;

	SettingMessageHandler(SettingPageDrawboardView settingPageDrawboardView, Looper looper) {
		super(looper);
		page = settingPageDrawboardView;
	}

	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 1:
			page.loadingView.setVisibility(View.VISIBLE);
			break;

		// Resource ids double as message codes here, so they must be compile-time constants for
		// the switch to compile.
		case R.id.c4:
			// Only the file's name, not its path, is prepended.
			StickerFiles.prependStickerId(((File)message.obj).getName());
			// The quick-text panel opens on its sticker tab (1), at the own stickers (0), where the
			// drawing now comes first.
			AppPreferences.setStickerShowPos(0);
			AppPreferences.setQuickTextShowItemPos(1);
			page.inputService.onCodeInput(-11);
			break;

		case R.id.xk:
			// The Glide request manager is bound to the page's context.
			FileImportUtils.sendImage(page.inputService, Glide.with(page.getContext()), page.inputService, (File)message.obj, new FileImportResultListener(SettingMessageHandler.this));
			break;

		case R.id.xx:
			FileImportUtils.sendFile(page.inputService, (File)message.obj);
			page.inputService.hideWindow();
			break;

		default:
			break;
		}
	}
}
