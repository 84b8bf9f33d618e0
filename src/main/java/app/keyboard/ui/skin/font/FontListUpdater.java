/*
 * Runs on the UI thread after each fetch and updates the grid. refreshed carries onLoadResult's
 * complete flag and hasMore carries its success flag.
 */
package app.keyboard.ui.skin.font;

final class FontListUpdater implements Runnable {
    private final CustomSkinFontsFragment fragment;
    private final boolean refreshed;
    private final boolean hasMore;

    @Override
    public final void run() {
        boolean isComplete = this.refreshed;
        boolean isLoadMore = this.hasMore;
        // The callback's page increment is queued ahead of this runnable, so page here already
        // counts a page that just parsed; e.g. after page 1 succeeds it is 2.
        if (fragment.page <= 2) {
            fragment.refreshLayout.i();
        }

        if (!isComplete) {
            FontAdapter adapter = fragment.adapter;
            synchronized (adapter.items) {
                // Any result that is not complete, success or failure, ends the list with one
                // FONT_ADD tile; an existing one is not added twice.
                if (adapter.items.size() <= 0 || adapter.items.get(adapter.items.size() - 1).viewType != FontAdapter.FONT_ADD) {
                    FontInfo item = new FontInfo();
                    item.viewType = FontAdapter.FONT_ADD;
                    adapter.items.add(item);
                }
            }
        } else {
            fragment.refreshLayout.a(true);
        }
        fragment.refreshLayout.b(isLoadMore);
        // Notifies the whole list, since a page was added before this and FONT_ADD may have been
        // appended here.
        fragment.adapter.notifyDataSetChanged();
    }

    FontListUpdater(CustomSkinFontsFragment fragment, boolean refreshed, boolean hasMore) {
        this.fragment = fragment;
        this.refreshed = refreshed;
        this.hasMore = hasMore;
    }
}
