/*
 * Refreshes the category list's UI after a load attempt. When loading is false, it makes sure the
 * list shows a placeholder item and replays the error animation with its message. When loading is
 * true, it only stops that animation. In both cases it redraws the list and passes the two flags
 * to the refresh layout.
 */
package app.keyboard.ui.wallpaper;

import android.os.Build;
import android.view.View;

import com.android.inputmethod.common.utils.IoUtils;

final class UpdateCategoryTask implements Runnable {
    private final WallpaperCategoryFragment fragment;
    private final boolean loading;
    private final boolean refresh;

    @Override
    public final void run() {
        int sdk;
        // The locals are copies of the constructor flags: empty holds loading and firstPage holds
        // refresh.
        boolean empty = this.loading;
        boolean firstPage = this.refresh;
        if (!empty) {
            WallpaperCategoryAdapter adapter = fragment.adapter;
            // Locking on the list makes the empty check and the add a single step with respect to
            // other code that synchronizes on it.
            synchronized (adapter.categories) {
                sdk = Build.VERSION.SDK_INT;
                // View type 6 is the placeholder item shown for an empty list
                if (sdk >= 21 && adapter.categories.isEmpty()) {
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.viewType = 6;
                    adapter.categories.add(wallpaper);
                }
            }

            adapter = fragment.adapter;
            // The holder can be null, in which case the animation and message are left alone.
            if (adapter.loadErrorHolder != null) {
                adapter.loadErrorHolder.animationView.cancelAnimation();
                // Parsing is asynchronous; LottieOnceListener sets and plays the composition once
                // it is ready.
                com.airbnb.lottie.LottieComposition.Factory.fromJsonString(IoUtils.loadJson(""), new LottieOnceListener(adapter));
                adapter.loadErrorHolder.messageView.setVisibility(View.VISIBLE);
            }
        } else {
            WallpaperCategoryAdapter adapter2 = fragment.adapter;
            if (adapter2.loadErrorHolder != null) {
                adapter2.loadErrorHolder.animationView.cancelAnimation();
            }
        }

        fragment.adapter.notifyDataSetChanged();
        // The layout's method runs only while page is at most 2, so pages 1 and 2 call it and page
        // 3 does not.
        if (fragment.page <= 2) {
            fragment.refreshLayout.i();
        }

        // The flags go to the layout in constructor order: refresh to a, then loading to b.
        fragment.refreshLayout.a(firstPage);
        fragment.refreshLayout.b(empty);
    }

    UpdateCategoryTask(WallpaperCategoryFragment fragment, boolean loading, boolean refresh) {
        super();
        this.fragment = fragment;
        this.loading = loading;
        this.refresh = refresh;
    }
}
