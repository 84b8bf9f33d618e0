package com.gyf.barlibrary;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

/**
 * Stand-in for ImmersionBar's EMUI navigation bar observer (com.gyf.barlibrary, which no registry
 * serves), written from BaseActivity, which inlines the library: when the user hides or shows
 * the navigation bar (the "navigationbar_is_min" setting), the coloured navigation strip follows.
 */
public class e extends ContentObserver {
    private final d bar;

    public e(d bar, Handler handler) {
        super(handler);
        this.bar = bar;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (bar.d == null || bar.i_2 == null || bar.i_2.t == null) {
            return;
        }
        boolean hidden = Settings.System.getInt(bar.d.getContentResolver(), "navigationbar_is_min", 0) == 1;
        bar.i_2.t.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
