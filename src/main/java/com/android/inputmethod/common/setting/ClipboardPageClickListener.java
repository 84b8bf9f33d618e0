/*
 * Dismisses the current secondary page, then sends action code -10007 with the same IME;
 * SettingPageViewContainer answers that code by opening the selector page sized to its own height.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class ClipboardPageClickListener implements View.OnClickListener {
    final SettingPageClipboardView clipboardView;

    ClipboardPageClickListener(SettingPageClipboardView view) {
        clipboardView = view;
    }

    @Override
    public final void onClick(View v) {
        clipboardView.listener.onDismiss();
        clipboardView.listener.onKeyboardAction(clipboardView.ime, -10007);
    }
}
