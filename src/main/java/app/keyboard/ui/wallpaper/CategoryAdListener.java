/*
 * Puts a loaded ad view into the category list's footer. If the footer card does not exist yet,
 * the view is only stored in footerView. Otherwise the card's old children are replaced with it.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class CategoryAdListener implements AdCallback {
    final WallpaperCategoryFragment fragment;

    @Override
    public final void onAdReady(View view) {
        // If the fragment has no adapter, the ad view is dropped.
        if (fragment.adapter != null) {
            WallpaperCategoryAdapter adapter = fragment.adapter;
            if (adapter.footerCard == null) {
                adapter.footerView = view;
            } else {
                adapter.footerCard.removeAllViews();
                // addView can throw, for example when the view already has a parent. In that case
                // footerView keeps its previous value.
                try {
                    adapter.footerCard.addView(view);
                    adapter.footerView = view;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    CategoryAdListener(WallpaperCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * A failed ad leaves the footer as it was.
     */
    @Override
    public final void onAdFailed(String message) {
    }
}
