/*
 * Holds a label, a kind and a position; the constructor's color argument is stored as kind.
 */
package com.android.inputmethod.common.setting;

public final class SettingItem {

    public SettingItem(String label, int color, int position) {
        this.label = label;
        kind = color;
        this.position = position;
    }

    String label;
    int kind;
    int position;
}
