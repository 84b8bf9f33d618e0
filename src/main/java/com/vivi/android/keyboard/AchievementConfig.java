package com.vivi.android.keyboard;

import app.keyboard.ui.achievement.AchievementChecker;

import com.android.inputmethod.common.utils.PreferenceStore;

import java.util.Arrays;

/**
 * The achievement packs the app fetches (one per achievement key, plus the shared "common" and
 * "other" packs) and the version of each that is unpacked. reload() reads the versions again
 * after a pack has been unpacked.
 */
public final class AchievementConfig {
    private static final String[] PACK_NAMES = packNames();

    public static Achievements achievements = load();

    private AchievementConfig() {
    }

    public static void reload() {
        achievements = load();
    }

    /** AchievementChecker.achievementKeys, then "common" and "other". */
    private static String[] packNames() {
        String[] keys = AchievementChecker.achievementKeys;
        String[] names = Arrays.copyOf(keys, keys.length + 2);
        names[keys.length] = "common";
        names[keys.length + 1] = "other";
        return names;
    }

    private static Achievements load() {
        Achievements config = new Achievements();
        config.items = new Item[PACK_NAMES.length];
        for (int i = 0; i < PACK_NAMES.length; i++) {
            Item item = new Item();
            item.name = PACK_NAMES[i];
            item.version = PreferenceStore.getInstance().get("achievement_name_version_" + item.name, 0);
            config.items[i] = item;
        }
        return config;
    }

    public static final class Achievements {
        public Item[] items;
    }

    public static final class Item {
        public String name;
        public int version;
    }
}
