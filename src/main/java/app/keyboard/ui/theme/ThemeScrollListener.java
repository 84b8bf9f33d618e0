/*
 * ThemeFragment version of CategoryScrollListener: on hide, it calls onOpen and then onReset on
 * the fragment's activityListener.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class ThemeScrollListener extends HidingScrollListener {
    final ThemeFragment fragment;

    ThemeScrollListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        fragment.activityListener.onOpen();
        fragment.activityListener.onReset();
    }
}
