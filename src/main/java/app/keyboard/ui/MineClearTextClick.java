/*
 * Click listener that empties MineActivity's searchInput field, whatever view was clicked.
 */
package app.keyboard.ui;

import android.view.View;

final class MineClearTextClick implements View.OnClickListener {
    final MineActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.searchInput.setText(null);
    }

    MineClearTextClick(MineActivity activity) {
        this.activity = activity;
    }

}
