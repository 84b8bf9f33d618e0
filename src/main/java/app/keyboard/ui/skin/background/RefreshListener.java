/*
 * Refresh handler that drops any trailing refresh cell and fetches fragment.page, which after each
 * parsed page already points at the next page.
 */
package app.keyboard.ui.skin.background;

final class RefreshListener implements com.scwang.smartrefresh.layout.b.b_2 {
    private final CustomSkinBgFragment fragment;

    @Override
    public final void a() {
        fragment.adapter.removeFooter();
        fragment.fetchBackgrounds();
    }

    RefreshListener(CustomSkinBgFragment fragment) {
        this.fragment = fragment;
    }
}
