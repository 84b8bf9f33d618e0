/*
 * Handles a click on a ThemeCategoryAdapter action view by calling onRefresh on the adapter's
 * listener. Taps that ClickUtils flags as a fast double click on the same view id are skipped.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class ThemeCategoryActionClickListener implements View.OnClickListener {
    private final ThemeCategoryAdapter adapter;

    ThemeCategoryActionClickListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickUtils.isFastDoubleClick(v.getId())) {
            adapter.listener.onRefresh();
        }
    }
}
