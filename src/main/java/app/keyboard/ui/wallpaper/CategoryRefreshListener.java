/*
 * Reacts to the refresh layout's callback. It reloads categories only when the fragment is on page
 * 1; otherwise it calls the layout's own method and loads nothing.
 */
package app.keyboard.ui.wallpaper;

final class CategoryRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final WallpaperCategoryFragment fragment;

    @Override
    public final void i_() {
        if (fragment.page == 1) {
            fragment.loadCategories();
        } else {
            fragment.refreshLayout.i();
        }
    }

    CategoryRefreshListener(WallpaperCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
