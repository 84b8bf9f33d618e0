/*
 * Applies the result of one fetch on the main thread. It updates the refresh layout, adds a
 * trailing load-more tile when its refresh flag is false, and redraws the whole grid.
 */
package app.keyboard.ui.skin.sound;

final class UpdateListTask implements Runnable {
    private final CustomSkinSoundsFragment fragment;
    private final boolean refresh;
    private final boolean enableLoadMore;

    UpdateListTask(CustomSkinSoundsFragment fragment, boolean refresh, boolean enableLoadMore) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.enableLoadMore = enableLoadMore;
    }

    @Override
    public final void run() {
        // SoundsCallback advances page before it posts a parsed page, so both 1 and 2 can stand
        // for the first page here.
        if (fragment.page <= 2) {
            fragment.refreshLayout.i();
        }
        // Adds the tile only when the list does not already end with one, so repeated failures
        // leave a single tile. For example, after one parsed page the list holds the default item,
        // twenty sounds and the tile.
        if (!refresh) {
            synchronized (fragment.adapter.sounds) {
                if (fragment.adapter.sounds.size() <= 0 ||
                        fragment.adapter.sounds.get(fragment.adapter.sounds.size() - 1).type != 4) {
                    Sound sound = new Sound();
                    sound.type = 4;
                    fragment.adapter.sounds.add(sound);
                }
            }
        } else {
            fragment.refreshLayout.a(true);
        }
        // notifyDataSetChanged also covers removals made by removeLoadingItem, which does not
        // notify on its own.
        fragment.refreshLayout.b(enableLoadMore);
        fragment.adapter.notifyDataSetChanged();
    }
}
