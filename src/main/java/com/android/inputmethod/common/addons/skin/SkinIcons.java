/*
 * Loads the suggestion strip's key icons from the app's drawables the first time they are asked
 * for, then shares that single instance for the rest of the process.
 */
package com.android.inputmethod.common.addons.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import b.keyboard.R;

import com.android.inputmethod.common.AnyApplication;

/**
 * The icons of the suggestion strip's keys that a skin shows: the keyboard's own.
 */
public final class SkinIcons {
    private static SkinIcons instance;

    public Drawable hideKeyIcon;
    public Drawable settingKeyIcon;
    public Drawable searchKeyIcon;
    public Drawable selectorKeyIcon;
    public Drawable h5GameKeyIcon;

    private SkinIcons(Context context) {
        hideKeyIcon = ContextCompat.getDrawable(context, R.drawable.suggestion_key_hide);
        settingKeyIcon = ContextCompat.getDrawable(context, R.drawable.suggestion_key_setting);
        searchKeyIcon = ContextCompat.getDrawable(context, R.drawable.suggestion_key_search);
        selectorKeyIcon = ContextCompat.getDrawable(context, R.drawable.suggestion_key_selector);
        h5GameKeyIcon = ContextCompat.getDrawable(context, R.drawable.suggestion_key_h5_game);
    }

    /**
     * Synchronized, so two threads asking at the same time still build only one instance. It reads
     * the application context, so it needs AnyApplication.onCreate to have run first. Every caller
     * gets the same Drawable objects, so a change made to one of them through one caller shows for
     * all callers.
     */
    public static synchronized SkinIcons getInstance() {
        if (instance == null) {
            instance = new SkinIcons(AnyApplication.getContext());
        }
        return instance;
    }
}
