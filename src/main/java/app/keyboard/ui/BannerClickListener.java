/*
 * Forwards a click to the pager adapter's onItemClick, passing the data and view captured at
 * construction rather than the view Android reports as clicked.
 */
package app.keyboard.ui;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
    private final BannerPagerAdapter adapter;
    private final Object data;
    private final View view;

    @Override
    public final void onClick(View v) {
        this.adapter.onItemClick(this.data, this.view);
    }


    BannerClickListener(BannerPagerAdapter adapter, Object data, View view) {
        this.adapter = adapter;
        this.data = data;
        this.view = view;
    }

}
