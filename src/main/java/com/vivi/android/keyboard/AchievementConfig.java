package com.vivi.android.keyboard;

/**
 * The achievement packs: items are the packs that the app fetches, each tracked achievement and
 * the shared "common" and "other" packs. reload() builds them anew after a pack is unpacked.
 */
public final class AchievementConfig {
    public static Achievements achievements = new Achievements();

    private AchievementConfig() {
    }

    public static void reload() {
        achievements = new Achievements();
    }

    public static final class Achievements {
        public final String[] items = {"diy_theme", "type_day", "taps", "download_theme", "common", "other"};
    }
}
