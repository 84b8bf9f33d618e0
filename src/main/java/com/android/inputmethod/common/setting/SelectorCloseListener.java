/*
 * Closes the selector page when the attached view is clicked, handing the work entirely to its
 * close method.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class SelectorCloseListener implements View.OnClickListener {
    private final SettingPageSelectorView view;

    SelectorCloseListener(SettingPageSelectorView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.close();
    }
}
