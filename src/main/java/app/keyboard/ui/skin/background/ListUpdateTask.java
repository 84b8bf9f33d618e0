package app.keyboard.ui.skin.background;

/**
 * Applies a fetch result on the UI thread after items were changed off it.
 */
final class ListUpdateTask implements Runnable {
    private final CustomSkinBgFragment fragment;
    private final boolean hasMore;
    private final boolean reset;

    @Override
    public final void run() {
        // page is incremented before a parsed page is posted, so both 1 and 2 count as the first page.
        if (fragment.page <= 2) {
            fragment.refreshLayout.i();
        }
        // When hasMore is false, a single type-4 cell is appended. The check stops repeated
        // updates from adding a second one.
        if (!hasMore) {
            // Append a footer item unless the list already ends with one
            BackgroundAdapter adapter = fragment.adapter;
            synchronized (adapter.items) {
                if (adapter.items.size() <= 0 || adapter.items.get(adapter.items.size() - 1).viewType != 4) {
                    BackgroundItem item3 = new BackgroundItem();
                    item3.viewType = 4;
                    adapter.items.add(item3);
                }
            }
        } else {
            fragment.refreshLayout.a(true);
        }
        fragment.refreshLayout.b(reset);
        // Whole-list notify, because a page may have been appended in bulk before this.
        fragment.adapter.notifyDataSetChanged();
    }

    ListUpdateTask(CustomSkinBgFragment fragment, boolean hasMore, boolean reset) {
        this.fragment = fragment;
        this.hasMore = hasMore;
        this.reset = reset;
    }
}
