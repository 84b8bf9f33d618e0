/*
 * Load-more handler that fetches only while page is still 1, meaning no page has been parsed yet,
 * removing any refresh cell first; once a page has been parsed, calls only reach the refresh
 * layout's i().
 */
package app.keyboard.ui.skin.background;

final class LoadMoreListener implements com.scwang.smartrefresh.layout.b.d {
    private final CustomSkinBgFragment fragment;

    @Override
    public final void i_() {
        if (fragment.page == 1) {
            fragment.adapter.removeFooter();
            fragment.fetchBackgrounds();
        } else {
            fragment.refreshLayout.i();
        }
    }

    LoadMoreListener(CustomSkinBgFragment fragment) {
        this.fragment = fragment;
    }
}
