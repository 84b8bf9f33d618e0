package app.keyboard.ui.skin.effect;

/**
 * Runs on the UI thread after each fetch attempt to update the refresh layout and the grid.
 */
final class ShowResultTask implements Runnable {

    private final CustomSkinEffectFragment fragment;
    private final boolean success;
    private final boolean end;

    @Override
    public void run() {
        // Both 1 and 2 stand for the first page: EffectsCallback advances page before it posts a
        // parsed page, and leaves it after a failure.
        if (fragment.page <= 2) {
            fragment.refreshLayout.i();
        }
        // end is true for an empty page or a bad response; in those cases no footer is added.
        if (!end) {
            // keep a single footer item at the end of the list
            EffectAdapter adapter = fragment.adapter;
            synchronized (adapter.items) {
                if (adapter.items.size() <= 0
                        || adapter.items.get(adapter.items.size() - 1).viewType != EffectAdapter.VIEW_TYPE_FOOTER) {
                    EffectItem footer = new EffectItem();
                    footer.viewType = EffectAdapter.VIEW_TYPE_FOOTER;
                    adapter.items.add(footer);
                }
            }
        } else {
            fragment.refreshLayout.a(true);
        }

        fragment.refreshLayout.b(success);
        // Full rebind, because items may have been appended and a footer added since the last
        // bind.
        fragment.adapter.notifyDataSetChanged();
    }

    ShowResultTask(CustomSkinEffectFragment fragment, boolean success, boolean end) {
        this.fragment = fragment;
        this.success = success;
        this.end = end;
    }
}
