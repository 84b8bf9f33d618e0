/*
 * Pairs a system input method subtype with the Locale that SubtypeLocaleUtils builds from the
 * subtype's locale string.
 */
package com.android.inputmethod.latin;

import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

import java.util.Locale;

/**
 * A subtype of the keyboard with its locale: "en_US" gives the locale en_US.
 */
public final class RichInputMethodSubtype {
    private final InputMethodSubtype mSubtype;
    private final Locale mLocale;

    public RichInputMethodSubtype(InputMethodSubtype subtype) {
        mSubtype = subtype;
        // Built once here, so getLocale returns this same object on every call.
        mLocale = SubtypeLocaleUtils.constructLocaleFromString(subtype.getLocale());
    }

    public InputMethodSubtype getRawSubtype() {
        return mSubtype;
    }

    public Locale getLocale() {
        return mLocale;
    }
}
