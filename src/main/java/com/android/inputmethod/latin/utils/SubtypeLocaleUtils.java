/*
 * Turns a locale string such as "en_US" into a Locale and names it in the device's system
 * language, capitalising the name's first letter by that language's rules.
 */
package com.android.inputmethod.latin.utils;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Names of subtype locales ("en_US") as the user's system language writes them
 * ("English (United States)").
 */
public final class SubtypeLocaleUtils {
    private SubtypeLocaleUtils() {
    }

    public static String getSubtypeLocaleDisplayNameInSystemLocale(String localeString) {
        final Locale systemLocale = Resources.getSystem().getConfiguration().locale;
        final String name = constructLocaleFromString(localeString).getDisplayName(systemLocale);
        // An empty display name is returned as it is, because substring(0, 1) would throw on it.
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(systemLocale) + name.substring(1);
    }

    public static Locale constructLocaleFromString(String localeString) {
        // The limit of 3 keeps any later underscores in the variant: "a_b_c_d" gives language a,
        // country b and variant c_d.
        final String[] parts = localeString.split("_", 3);
        return parts.length == 1 ? new Locale(parts[0])
                : parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0], parts[1], parts[2]);
    }
}
