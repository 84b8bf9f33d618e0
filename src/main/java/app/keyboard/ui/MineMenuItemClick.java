/*
 * Toolbar menu listener that opens MineActivity, choosing its currentType extra from the page the
 * main activity's viewPager shows.
 */
package app.keyboard.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class MineMenuItemClick implements Toolbar.OnMenuItemClickListener {
    final MainActivityTwo activity;

    MineMenuItemClick(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Page 1 maps to type 3, and any other page, including 0, maps to type 1; the clicked item
        // is not examined.
        if (this.activity.viewPager.getCurrentItem() != 1) {
            Intent intent = new Intent(this.activity, MineActivity.class);
            intent.putExtra("currentType", 1);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity, MineActivity.class);
            intent.putExtra("currentType", 3);
            this.activity.startActivity(intent);
        }
        // Returning true marks the click as handled for every menu item.
        return true;
    }
}
