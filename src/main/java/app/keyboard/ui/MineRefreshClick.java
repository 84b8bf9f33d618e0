/*
 * Click listener that calls MineActivity's onClose on every click, ignoring which view was
 * clicked.
 */
package app.keyboard.ui;

import android.view.View;

final class MineRefreshClick implements View.OnClickListener {
    final MineActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onClose();
    }

    MineRefreshClick(MineActivity activity) {
        this.activity = activity;
    }

}
