/*
 * Updates the wallpaper list's UI after a load. When refresh is false, it adds a placeholder item
 * to an empty list and shows the error holder's loading state. When refresh is true, it only stops
 * the holder's animation. The adapter is then told to redraw.
 */
package app.keyboard.ui.wallpaper;

import android.os.Build;

final class UpdateWallpaperTask implements Runnable {
    private final WallpaperFragment fragment;
    private final boolean refresh;

    @Override
    public final void run() {
        int sdk;
        WallpaperPageData empty;
        boolean firstPage = this.refresh;
        if (!firstPage) {
            WallpaperAdapter adapter = fragment.adapter;
            sdk = Build.VERSION.SDK_INT;
            // Below API 21 no placeholder is added, so an empty list stays empty.
            if (sdk >= 21) {
                // The lock makes the empty check and the add a single step with respect to other
                // code that synchronizes on items.
                synchronized (adapter.items) {
                    // Type 6 marks the placeholder item shown for an empty list
                    if (adapter.items.isEmpty()) {
                        empty = new WallpaperPageData();
                        empty.type = 6;
                        adapter.items.add(empty);
                    }
                }
            }

            adapter = fragment.adapter;
            // The holder can be null, in which case no loading state is shown.
            if (adapter.loadErrorHolder != null) {
                adapter.loadErrorHolder.showLoading();
            }
        } else {
            WallpaperAdapter adapter2 = fragment.adapter;
            if (adapter2.loadErrorHolder != null) {
                adapter2.loadErrorHolder.animationView.cancelAnimation();
            }
        }

        fragment.adapter.notifyDataSetChanged();
    }

    UpdateWallpaperTask(WallpaperFragment fragment, boolean refresh) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
    }
}
