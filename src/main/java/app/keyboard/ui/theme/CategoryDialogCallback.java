/*
 * Connects a ThemeDialog to a ThemeCategoryFragment. When the dialog reports the theme ready, the
 * fragment applies the captured model; when it reports dismissal, the captured view is hidden.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;

final class CategoryDialogCallback implements ThemeDialog.ThemeDialogListener {
    final ThemeCategoryFragment fragment;
    final ThemeModel model;
    final View view;

    CategoryDialogCallback(ThemeCategoryFragment fragment, ThemeModel model, View view) {
        this.fragment = fragment;
        this.model = model;
        this.view = view;
    }

    @Override
    public final void onThemeReady() {
        fragment.applyTheme(model);
    }

    @Override
    public final void onThemeDismissed() {
        // There is no null check here, so the captured view must be non-null.
        view.setVisibility(View.GONE);
    }
}
