/*
 * On pull-to-refresh, removes the trailing retry tile and fetches the fragment's current page,
 * which is not reset to 1.
 */
package app.keyboard.ui.skin.font;

final class RefreshListener implements com.scwang.smartrefresh.layout.b.b_2 {
    private final CustomSkinFontsFragment fragment;

    @Override
    public final void a() {
        fragment.adapter.removeLoadingItem();
        fragment.loadFonts();
    }

    RefreshListener(CustomSkinFontsFragment fragment) {
        this.fragment = fragment;
    }
}
