/*
 * Handles messages for a selector page on the looper given at construction; only what 1 triggers
 * the page's static update, and any other message is ignored.
 */
package com.android.inputmethod.common.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SelectorHandler extends Handler {
    final SettingPageSelectorView owner;

    SelectorHandler(SettingPageSelectorView view, Looper looper) {
        super(looper);
        owner = view;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            SettingPageSelectorView.handleUpdate(owner);
        }
    }
}
