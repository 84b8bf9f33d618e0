/*
 * Click listener that reports key with true to a SettingToggleListener and then dismisses the
 * bottom sheet. Because of that order, the listener runs before the sheet closes.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.android.inputmethod.common.listener.SettingToggleListener;

public final class StringDownloadClickListener implements View.OnClickListener {

    final SettingToggleListener listener;
    final String key;
    final BottomSheetDialog dialog;

    public StringDownloadClickListener(SettingToggleListener listener, String key,
        BottomSheetDialog dialog) {
        this.listener = listener;
        this.key = key;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        listener.onToggle(key, true);
        dialog.dismiss();
    }
}
