/*
 * Refresh callback for a ThemeCategoryFragment. On page 1 it calls requestThemes; on any other
 * page it only calls i on the fragment's refreshLayout.
 */
package app.keyboard.ui.theme;

import com.scwang.smartrefresh.layout.b.d;

final class RefreshListener implements d {
    private final ThemeCategoryFragment fragment;

    RefreshListener(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void i_() {
        if (fragment.page == 1) {
            fragment.requestThemes();
        }
        else {
            fragment.refreshLayout.i();
        }
    }
}
