/*
 * Load-more callback for the fragment's refresh layout: only when page is 1 does it call
 * fetchStickers; otherwise it calls refreshLayout.i() without fetching.
 */
package app.keyboard.ui.sticker;

final class LoadMoreListener implements com.scwang.smartrefresh.layout.b.d {
    private final StickerCategoryFragment fragment;

    LoadMoreListener(StickerCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void i_() {
        StickerCategoryFragment f = fragment;
        if (f.page == 1) {
            f.fetchStickers();
        } else {
            f.refreshLayout.i();
        }
    }
}
