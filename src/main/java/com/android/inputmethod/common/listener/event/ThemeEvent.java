/*
 * Pairs a theme model with an enabled flag in public mutable fields, both set at construction.
 */
package com.android.inputmethod.common.listener.event;

import com.android.inputmethod.common.data.ThemeModel;

public final class ThemeEvent {

    public ThemeModel theme;

    public boolean enabled;


    public ThemeEvent(ThemeModel theme, boolean enabled) {
        this.theme = theme;
        this.enabled = enabled;
    }
}
