package app.keyboard.ui.theme;

import com.android.inputmethod.common.view.HidingScrollListener;

final class ThemeScrollListener extends HidingScrollListener {
    final ThemeFragment fragment;

    ThemeScrollListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        fragment.activityListener.hideTopBar();
        fragment.activityListener.hideBottomBar();
    }
}
