package com.android.inputmethod.latin.utils;

import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.latin.RichInputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's subtypes whose language the user has enabled (pref language_enabled_[locale],
 * as AppPreferences.setLanguageEnabled writes it), in method.xml's order. None is enabled until
 * the user enables one.
 */
public final class AdditionalSubtypeUtils {
    private AdditionalSubtypeUtils() {
    }

    public static InputMethodSubtype[] getEnableInputMethodSubtypes() {
        final InputMethodInfo imi = RichInputMethodManager.getInputMethodInfoOfThisIme(AnyApplication.getContext());
        final List<InputMethodSubtype> enabled = new ArrayList<>();
        for (int i = 0; i < imi.getSubtypeCount(); i++) {
            final InputMethodSubtype subtype = imi.getSubtypeAt(i);
            if (AppPreferences.isLanguageEnabled(subtype.getLocale())) {
                enabled.add(subtype);
            }
        }
        return enabled.toArray(new InputMethodSubtype[0]);
    }
}
