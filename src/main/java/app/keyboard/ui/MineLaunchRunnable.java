/*
 * Runnable that opens MineActivity with currentType 2 in its extras bundle.
 */
package app.keyboard.ui;

import android.os.Bundle;

final class MineLaunchRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        // Launches only when the add-on registry holds more than one entry; with zero or one
        // entries nothing happens.
        if (com.android.inputmethod.common.addons.quicktext.AddOnRegistry.getAll().size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("currentType", 2);
            com.android.inputmethod.common.utils.IntentUtils.startActivity(activity, MineActivity.class, bundle);
        }
    }

    MineLaunchRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }
}
