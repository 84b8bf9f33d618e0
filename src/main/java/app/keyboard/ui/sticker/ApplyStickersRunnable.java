/*
 * Applies the outcome of one sticker page request to the fragment's adapter and refresh layout,
 * packaged as a Runnable so it can run later on whatever queue receives it.
 */
package app.keyboard.ui.sticker;

final class ApplyStickersRunnable implements Runnable {
    private final StickerCategoryFragment fragment;
    private final boolean isRefresh;
    private final boolean hasMore;

    ApplyStickersRunnable(StickerCategoryFragment fragment, boolean isRefresh, boolean hasMore) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        StickerCategoryFragment f = fragment;
        // A false isRefresh, as FetchStickersTask passes when the request throws, appends a
        // loading item and shows the error view; true hides the error view.
        if (!this.isRefresh) {
            f.adapter.addLoadingItem();
            f.adapter.showLoadError();
        } else {
            f.adapter.hideLoadError();
        }
        f.adapter.notifyDataSetChanged();
        if (f.page <= 2) {
            f.refreshLayout.i();
        }
        f.refreshLayout.b(isRefresh);
        f.refreshLayout.a(hasMore);
    }
}
