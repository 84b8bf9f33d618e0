package com.android.inputmethod.common.utils.themedialog;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.SettingToggleListener;

/**
 * Used when the theme's data file is missing. It sends the theme's download_url with false, then
 * dismisses the sheet.
 */
final class ModelApplyClickListener implements View.OnClickListener {

    final SettingToggleListener listener;
    final ThemeModel model;
    final BottomSheetDialog dialog;

    ModelApplyClickListener(SettingToggleListener listener, ThemeModel model,
        BottomSheetDialog dialog) {
        this.listener = listener;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        listener.onToggle(model.download_url, false);
        dialog.dismiss();
    }
}
