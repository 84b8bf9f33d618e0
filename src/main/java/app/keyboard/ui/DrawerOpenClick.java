/*
 * Click listener that opens the activity's drawer from the start edge.
 */
package app.keyboard.ui;

import android.view.View;

final class DrawerOpenClick implements View.OnClickListener {
    final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        // 8388611 is Gravity.START
        if (!activity.drawerLayout.isDrawerOpen(8388611)) {
            // Reached only while the drawer is closed, so a click on an open drawer does nothing.
            activity.drawerLayout.openDrawer(8388611);
        }
    }

    DrawerOpenClick(MainActivityTwo activity) {
        this.activity = activity;
    }

}
