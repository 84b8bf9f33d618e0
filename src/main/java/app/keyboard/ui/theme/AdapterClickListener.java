/*
 * Handles a click on a ThemeCategoryAdapter view by starting the file import flow with the
 * adapter's context. Taps that ClickUtils reports as a fast double click on the same view id are
 * ignored.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.FileImportUtils;

final class AdapterClickListener implements View.OnClickListener {
    private final ThemeCategoryAdapter adapter;

    AdapterClickListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickUtils.isFastDoubleClick(v.getId())) {
            FileImportUtils.start(adapter.context);
        }
    }
}
