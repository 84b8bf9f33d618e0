/*
 * On load-more, removes the retry tile and fetches only while page is still 1, meaning no page has
 * parsed yet; otherwise it calls i() on the layout.
 */
package app.keyboard.ui.skin.font;

final class LoadMoreListener implements com.scwang.smartrefresh.layout.b.d {
    private final CustomSkinFontsFragment fragment;

    @Override
    public final void i_() {
        if (fragment.page == 1) {
            fragment.adapter.removeLoadingItem();
            fragment.loadFonts();
        } else {
            fragment.refreshLayout.i();
        }
    }

    LoadMoreListener(CustomSkinFontsFragment fragment) {
        this.fragment = fragment;
    }
}
