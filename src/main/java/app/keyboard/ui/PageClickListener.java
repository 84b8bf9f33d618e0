/*
 * Click handler bound to one pager title. It stores a page index at construction and makes the
 * ViewPager show that page on every click.
 */
package app.keyboard.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PageClickListener implements View.OnClickListener {
    private final ViewPager pager;
    private final int pageIndex;

    @Override
    public final void onClick(View view) {
        this.pager.setCurrentItem(this.pageIndex);
    }

    PageClickListener(ViewPager pager, int pageIndex) {
        this.pager = pager;
        this.pageIndex = pageIndex;
    }
}
