package com.android.inputmethod.common.addons.theme;

import android.content.Context;

import b.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.addons.InstalledAddOn;
import com.android.inputmethod.common.utils.AddonLists;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThemeColors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the themes the keyboard can use and makes one of them the current theme. Built-in themes
 * are listed in R.array.addon_theme_ids; a downloaded theme is a root/id.file written by the theme
 * store; a custom skin is a folder root/id holding preview.png; another package is a theme add-on
 * when it holds a keyboard_theme_preview drawable, and its package name is its theme id.
 */
public final class AddonThemeUtils {
    /** The base skin the custom skin editor previews on. */
    private static final String DEFAULT_SKIN_ID = "DefaultSkin";

    private AddonThemeUtils() {
    }

    /**
     * Stores the theme id and its package as the keyboard's theme and makes it the current theme,
     * with its look.
     */
    public static void applyTheme(CharSequence themeId, String pkg) {
        String id = themeId == null ? null : themeId.toString();
        AppPreferences.setViviKeyboardThemeId(id);
        AppPreferences.setViviKeyboardThemePkg(pkg);
        AddonKeyboardTheme.apply(new ThemeInfo(id, pkg));
    }

    /** The first built-in theme, used while no theme has been applied. */
    public static String getDefaultThemeId() {
        return AnyApplication.getContext().getResources().getStringArray(R.array.addon_theme_ids)[0];
    }

    /**
     * The themes that come in packages: first this app's built-in themes, second those of other
     * installed packages.
     */
    public static AddonLists<ThemeAddOn> getThemeGroups() {
        Context context = AnyApplication.getContext();
        List<ThemeAddOn> builtIn = new ArrayList<>();
        String[] ids = context.getResources().getStringArray(R.array.addon_theme_ids);
        for (int i = 0; i < ids.length; i++) {
            builtIn.add(new ThemeAddOn(ThemeAddOn.TYPE_BUILT_IN, ids[i], i + 1, context.getPackageName()));
        }
        ThemeAddOn defaultSkin = new ThemeAddOn(ThemeAddOn.TYPE_BUILT_IN, DEFAULT_SKIN_ID, 0, context.getPackageName());
        defaultSkin.hidden = true;
        builtIn.add(defaultSkin);

        List<ThemeAddOn> packages = new ArrayList<>();
        for (InstalledAddOn found : InstalledAddOn.find(context, "keyboard_theme_preview", "drawable")) {
            ThemeAddOn addOn = new ThemeAddOn(ThemeAddOn.TYPE_EXTERNAL, found.info.packageName, 0, found.info.packageName);
            addOn.secondary = true;
            addOn.excluded = !found.info.enabled;
            packages.add(addOn);
        }
        return new AddonLists<>(builtIn, packages);
    }

    /** The themes downloaded from the theme store. */
    public static List<ThemeAddOn> getExtraThemes() {
        List<ThemeAddOn> themes = new ArrayList<>();
        File[] files = StorageDirs.getRootDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && name.endsWith(".file")) {
                    themes.add(new ThemeAddOn(ThemeAddOn.TYPE_DOWNLOADED, name.substring(0, name.length() - ".file".length()), 0, null));
                }
            }
        }
        return themes;
    }

    /** The skins saved by the custom skin editor. */
    public static List<ThemeAddOn> getMoreThemes() {
        List<ThemeAddOn> themes = new ArrayList<>();
        File[] files = StorageDirs.getRootDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && ThemeColors.getPreviewFileInDir(file).isFile()) {
                    themes.add(new ThemeAddOn(ThemeAddOn.TYPE_CUSTOM, file.getName(), 0, null));
                }
            }
        }
        return themes;
    }
}
