/*
 * Refresh callback for a ThemeFragment. On page 1 it calls requestThemeTypes; on any other page it
 * only calls i on the fragment's refreshLayout.
 */
package app.keyboard.ui.theme;

import com.scwang.smartrefresh.layout.b.d;

final class ThemeRefreshListener implements d {
    private final ThemeFragment fragment;

    ThemeRefreshListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void i_() {
        if (fragment.page == 1) {
            fragment.requestThemeTypes();
        }
        else {
            fragment.refreshLayout.i();
        }
    }
}
