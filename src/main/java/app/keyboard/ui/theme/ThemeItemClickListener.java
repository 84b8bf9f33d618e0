/*
 * Handles a click on one ThemeCategoryAdapter item by passing the bound theme and the holder's
 * actionText to listener.onThemeClick, ignoring fast double clicks on the same view id.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class ThemeItemClickListener implements View.OnClickListener {
    private final ThemeCategoryAdapter.ItemViewHolder item;
    private final ThemeModel theme;
    private final ThemeCategoryAdapter adapter;

    ThemeItemClickListener(ThemeCategoryAdapter adapter, ThemeModel theme, ThemeCategoryAdapter.ItemViewHolder item) {
        this.adapter = adapter;
        this.theme = theme;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickUtils.isFastDoubleClick(v.getId())) {
            // This differs from ThemeItemActionClickListener only in calling onThemeClick instead
            // of onThemeAction.
            adapter.listener.onThemeClick(theme, item.actionText);
        }
    }
}
