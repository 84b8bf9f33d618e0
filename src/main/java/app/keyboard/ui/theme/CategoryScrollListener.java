/*
 * Scroll listener for a ThemeCategoryFragment list. When HidingScrollListener signals a hide, it
 * calls onOpen and then onReset on the fragment's activityListener, in that order.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class CategoryScrollListener extends HidingScrollListener {
    final ThemeCategoryFragment fragment;

    CategoryScrollListener(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        fragment.activityListener.onOpen();
        fragment.activityListener.onReset();
    }
}
