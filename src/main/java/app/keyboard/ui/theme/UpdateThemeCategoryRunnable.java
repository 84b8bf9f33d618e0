/*
 * Updates a ThemeCategoryFragment after a page load, using refresh and success from the caller.
 * When refresh is false, it adds a placeholder node to an empty list on Lollipop and later. It
 * also replays the load-error animation through LottieOnceListener and shows its message. When
 * refresh is true, it only stops that animation. In both cases it then redraws the adapter and
 * passes success and refresh to the refresh layout.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.android.inputmethod.common.data.CategoryNode;
import com.android.inputmethod.common.utils.IoUtils;

final class UpdateThemeCategoryRunnable implements Runnable {
    private final ThemeCategoryFragment fragment;
    private final boolean refresh;
    private final boolean success;

    UpdateThemeCategoryRunnable(ThemeCategoryFragment fragment, boolean refresh, boolean success) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.success = success;
    }

    @Override
    public final void run() {
        if (!refresh) {
            // The emptiness check and the add happen under one lock on items, so the placeholder
            // cannot be added twice by code that locks the same list.
            synchronized (fragment.adapter.items) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && fragment.adapter.items.isEmpty()) {
                    CategoryNode categoryNode = new CategoryNode();
                    categoryNode.position = 1000;
                    fragment.adapter.items.add(categoryNode);
                }
            }

            if (fragment.adapter.loadErrorHolder != null) {
                // The running animation, which may be the endless loop, is cancelled before the
                // new composition loads and plays.
                fragment.adapter.loadErrorHolder.animationView.cancelAnimation();
                LottieComposition.Factory.fromJsonString(IoUtils.loadJson(""), new LottieOnceListener(fragment.adapter));
                fragment.adapter.loadErrorHolder.messageView.setVisibility(View.VISIBLE);
            }
        }
        else if (fragment.adapter.loadErrorHolder != null) {
            fragment.adapter.loadErrorHolder.animationView.cancelAnimation();
        }

        fragment.adapter.notifyDataSetChanged();

        // Only when page is 2 or less does i also get called on the layout, before a and b.
        if (fragment.page <= 2) {
            fragment.refreshLayout.i();
        }

        fragment.refreshLayout.a(success);
        fragment.refreshLayout.b(refresh);
    }
}
