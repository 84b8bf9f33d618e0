package com.android.inputmethod.common.addons.settings;

/**
 * The colours the keyboard's panels (quick text, setting page) draw with.
 */
public final class AddonsSettings {
    public int primaryColor;
    public int selectedColor;
    public int normalColor;
    public int dimColor;
    public int indicatorColor;
    public int textColor;
    public int backgroundColor;
    public int foregroundColor;
    public int foregroundFadedColor;
    public int overlayColor;
}
