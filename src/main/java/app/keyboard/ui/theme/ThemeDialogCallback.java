/*
 * ThemeFragment version of CategoryDialogCallback. On ready, it applies the captured model to the
 * fragment; on dismissal, it hides the captured view if there is one.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;

final class ThemeDialogCallback implements ThemeDialog.ThemeDialogListener {
    final ThemeFragment fragment;
    final ThemeModel model;
    final View view;

    ThemeDialogCallback(ThemeFragment fragment, ThemeModel model, View view) {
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
        // ThemeDownloadListener always passes a null view, so this check is what lets dismissal
        // finish without an exception.
        if(view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
