package com.android.inputmethod.common.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.android.inputmethod.common.utils.AppPreferences;

import java.util.ArrayList;

/**
 * Registered by the keyboard while it runs: each new text clip on the system clipboard goes to the
 * front of the setting page's stored clipboard list, once (a clip already there moves to the front).
 */
public final class ClipboardCollectListener implements ClipboardManager.OnPrimaryClipChangedListener {
    private final ClipboardManager clipboardManager;

    public ClipboardCollectListener(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    @Override
    public final void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ArrayList<String> clips = new ArrayList<>(AppPreferences.getStringList(SettingPageClipboardView.CLIPBOARD_KEY));
        clips.remove(text.toString());
        clips.add(0, text.toString());
        AppPreferences.setEncryptedClipboard(clips);
    }
}
