package com.android.inputmethod.common.addons.theme;

import android.content.Context;

import com.android.inputmethod.common.AnyApplication;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * A keyboard theme the user can pick: one of this app's built-in themes, a theme downloaded from
 * the theme store (root/id.file), a skin saved by the custom skin editor (root/id/preview.png) or
 * the theme of another installed package. Built-in themes count index from 1, the others have 0.
 */
public class ThemeAddOn {
    static final int TYPE_BUILT_IN = 1;
    static final int TYPE_DOWNLOADED = 2;
    static final int TYPE_CUSTOM = 3;
    static final int TYPE_EXTERNAL = 4;

    public final String id;
    public final int index;
    /**
     * This app's package for a built-in theme, the add-on's own package for an external one, null
     * for downloaded and custom themes.
     */
    public final String packageName;
    /** Kept out of the theme list: the base skin the custom skin editor previews on. */
    public boolean hidden;
    /** Kept out of the theme list: the theme of a package that is disabled. */
    public boolean excluded;
    /** Listed in a section of its own: the themes of other packages. */
    public boolean secondary;
    private final int type;

    ThemeAddOn(int type, String id, int index, String packageName) {
        this.type = type;
        this.id = id;
        this.index = index;
        this.packageName = packageName;
    }

    public final boolean isBuiltIn() {
        return type == TYPE_BUILT_IN;
    }

    public final boolean isDownloadedTheme() {
        return type == TYPE_DOWNLOADED;
    }

    public final boolean isCustomTheme() {
        return type == TYPE_CUSTOM;
    }

    public final boolean isExternalTheme() {
        return type == TYPE_EXTERNAL;
    }

    /**
     * Fetched rather than shipped with the app: a downloaded theme or another package's theme.
     */
    public final boolean isDownloaded() {
        return isDownloadedTheme() || isExternalTheme();
    }

    public final boolean isCustom() {
        return isCustomTheme();
    }

    /**
     * The context whose resources hold the theme: the app's own for a built-in theme, the add-on
     * package's for an external one. Null when the theme has no package or it is gone.
     */
    public final Context getPackageContext() {
        if (packageName == null) {
            return null;
        }
        Context context = AnyApplication.getContext();
        if (packageName.equals(context.getPackageName())) {
            return context;
        }
        try {
            return context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
