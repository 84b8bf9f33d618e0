/*
 * ThemeFragment version of UpdateThemeCategoryRunnable. When refresh is false, it adds a
 * placeholder node with position 1000 to an empty list on Lollipop and later, then asks the
 * load-error holder to schedule a retry. When refresh is true, it stops the load-error animation.
 * Either way it then redraws the adapter and passes success and refresh to the refresh layout.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.data.CategoryNode;

final class UpdateThemesRunnable implements Runnable {
    private final ThemeFragment fragment;
    private final boolean refresh;
    private final boolean success;

    UpdateThemesRunnable(ThemeFragment fragment, boolean refresh, boolean success) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.success = success;
    }

    @Override
    public final void run() {
        if (!refresh) {
            // Below Lollipop, an empty list stays empty here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                synchronized (fragment.adapter.items) {
                    if (fragment.adapter.items.isEmpty()) {
                        CategoryNode categoryNode = new CategoryNode();
                        categoryNode.position = 1000;
                        fragment.adapter.items.add(categoryNode);
                    }
                }
            }
            if (fragment.adapter.loadErrorHolder != null) {
                // The holder's own scheduleRetry decides what follows, instead of this runnable
                // loading a Lottie composition as the category version does.
                fragment.adapter.loadErrorHolder.scheduleRetry();
            }
        }
        else {
            if (fragment.adapter.loadErrorHolder != null) {
                fragment.adapter.loadErrorHolder.animationView.cancelAnimation();
            }
        }

        fragment.adapter.notifyDataSetChanged();

        if (fragment.page <= 2) {
            fragment.refreshLayout.i();
        }

        fragment.refreshLayout.a(success);
        fragment.refreshLayout.b(refresh);
    }
}
