package com.android.inputmethod.common.addons.quicktext;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import b.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.addons.InstalledAddOn;
import com.android.inputmethod.common.quicktext.emoji.EmojiKey;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emoji sets the quick-text panel can show: this app's own set (id BUILT_IN_ID, the default
 * of AppPreferences.getQuickTextEmojiId) and those of other installed packages, whose package name
 * is their id. A set is an array of string arrays, one per tab (keyboard_emoji_pages), and an array
 * of the tabs' icons (keyboard_emoji_icons).
 */
public final class AddOnRegistry {
    public static final String BUILT_IN_ID = "b.keyboard";

    private AddOnRegistry() {
    }

    /** The context that holds this app's own emoji set. */
    public static Context getContext() {
        return AnyApplication.getContext();
    }

    /** The ids of the emoji sets: this app's own first, then the installed packages. */
    public static List<String> getPackageNames() {
        List<String> names = new ArrayList<>();
        names.add(BUILT_IN_ID);
        for (InstalledAddOn found : findPackages()) {
            names.add(found.info.packageName);
        }
        return names;
    }

    /** Every tab of every emoji set, this app's own first. */
    public static List<AddOn> getAll() {
        Context context = getContext();
        List<AddOn> addOns = load(context, BUILT_IN_ID, R.array.keyboard_emoji_pages, R.array.keyboard_emoji_icons);
        for (InstalledAddOn found : findPackages()) {
            String packageName = found.info.packageName;
            try {
                Resources resources = found.packageContext.getResources();
                addOns.addAll(load(found.packageContext, packageName,
                        resources.getIdentifier("keyboard_emoji_pages", "array", packageName),
                        resources.getIdentifier("keyboard_emoji_icons", "array", packageName)));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return addOns;
    }

    /** The keys of each add-on, in the order of the add-ons. */
    public static List<List<EmojiKey>> loadKeyPages(List<AddOn> addOns) {
        List<List<EmojiKey>> pages = new ArrayList<>();
        for (AddOn addOn : addOns) {
            List<EmojiKey> keys = new ArrayList<>();
            for (String text : addOn.getPackageContext().getResources().getStringArray(addOn.keysRes)) {
                keys.add(new EmojiKey(text));
            }
            pages.add(keys);
        }
        return pages;
    }

    private static List<AddOn> load(Context context, String groupId, int pagesRes, int iconsRes) {
        List<AddOn> addOns = new ArrayList<>();
        Resources resources = context.getResources();
        TypedArray pages = resources.obtainTypedArray(pagesRes);
        TypedArray icons = resources.obtainTypedArray(iconsRes);
        for (int i = 0; i < pages.length(); i++) {
            int keysRes = pages.getResourceId(i, 0);
            addOns.add(new AddOn(context, groupId + "/" + resources.getResourceEntryName(keysRes), groupId,
                    icons.getResourceId(i, 0), keysRes));
        }
        pages.recycle();
        icons.recycle();
        return addOns;
    }

    /** The installed packages that hold an emoji set, by name. */
    private static List<InstalledAddOn> findPackages() {
        List<InstalledAddOn> packages = InstalledAddOn.find(getContext(), "keyboard_emoji_pages", "array");
        Collections.sort(packages, (a, b) -> a.info.packageName.compareTo(b.info.packageName));
        return packages;
    }
}
