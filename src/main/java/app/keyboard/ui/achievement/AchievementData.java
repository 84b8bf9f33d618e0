/*
 * Models one counted achievement: its persisted count, the thresholds at which its tiers unlock,
 * its string resources and where its images live. load rebuilds an instance from preferences and
 * works out the highest tier reached. increment saves each new count and, when it lands exactly on
 * a threshold, records the date and a tip index for the dialog. Image paths and gradient colors
 * are derived from the key, and the static helpers give shared asset paths and a separate per-key
 * counter outside the tiered achievements.
 */
package app.keyboard.ui.achievement;

import android.graphics.Color;

import app.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.NumberUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.StorageDirs;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AchievementData {

    /**
     * Read from achievement_count_<key> by load and written back there by increment.
     */
    public long count;

    /**
     * Index of the highest threshold not above count, or -1 below the first one. It is computed
     * only in load, so increment does not move it.
     */
    public int currentIndex;
    public long[] thresholds;

    /**
     * Per-key folder under the achievement directory that holds the small_, big_ and dialog
     * images.
     */
    File imageDir;

    String key;
    int nameRes;
    int labelRes;
    int prefixRes;
    int suffixRes;

    public AchievementData(String key) {
        this.key = key;
        // Callers must pass one of the four achievement keys, since any other key leaves
        // thresholds null and the resource ids zero.
        switch (key) {
            case AchievementChecker.TYPE_DAY:
                nameRes = R.string.b3;
                labelRes = R.string.aw;
                prefixRes = R.string.ax;
                suffixRes = R.string.ay;
                thresholds = new long[]{1, 3, 7, 15, 30, 90, 180, 300};
                break;
            case AchievementChecker.TAPS:
                nameRes = R.string.az;
                labelRes = R.string.aw;
                prefixRes = R.string.ax;
                suffixRes = R.string.ay;
                thresholds = new long[]{10000, 15000, 30000, 70000, 90000, 120000, 150000, 230000, 350000};
                break;
            case AchievementChecker.DOWNLOAD_THEME:
                nameRes = R.string.ao;
                labelRes = R.string.al;
                prefixRes = R.string.am;
                suffixRes = R.string.an;
                thresholds = new long[]{1, 5, 10, 30, 50, 100, 200, 500};
                break;
            case AchievementChecker.CREATE_DIY_THEME:
                nameRes = R.string.ak;
                labelRes = R.string.ah;
                prefixRes = R.string.ai;
                suffixRes = R.string.aj;
                thresholds = new long[]{1, 3, 5, 10, 20, 30, 40, 50};
                break;
        }
        imageDir = new File(StorageDirs.getAchievementDir(), key);
    }

    public static AchievementData load(String key) {
        AchievementData achievement = new AchievementData(key);
        achievement.count = PreferenceStore.getInstance().get("achievement_count_" + achievement.key, 0L);
        achievement.currentIndex = -1;
        // Scanning down from the top finds the highest tier reached. For example, DOWNLOAD_THEME
        // with count 12 stops at threshold 10, giving index 2, while count 0 leaves -1.
        for (int i = achievement.thresholds.length - 1; i >= 0; i--) {
            if (achievement.thresholds[i] <= achievement.count) {
                achievement.currentIndex = i;
                break;
            }
        }

        return achievement;
    }

    public static String getLocalPath(int index) {
        return StorageDirs.getAchievementDir() + "/other/local_for_" + index;
    }

    public static String getDetailImageDir() {
        return StorageDirs.getAchievementDir().getPath() + "/common/detail_get_achievement";
    }

    /**
     * Kept under achievement_other_count_<key>, apart from the tiered counts, so it has no
     * thresholds or milestones.
     */
    public static void incrementOtherCount(String key) {
        long otherCount = AppPreferences.getAchievementOtherCount(key);
        otherCount += 1;
        PreferenceStore.getInstance().put("achievement_other_count_" + key, otherCount);
    }

    public final boolean isLocked() {
        return isLockedAt(count);
    }

    /**
     * Locked means below the first threshold; for example, TAPS stays locked until 10000.
     */
    public final boolean isLockedAt(long count) {
        return (count < thresholds[0]);
    }

    public final String getDescription() {
        return NumberUtils.formatCount(count) + "\n" + AnyApplication.getInstance().getString(nameRes);
    }

    /**
     * The new count is saved before milestones are checked, so a milestone is only recorded for a
     * count that was stored.
     */
    public final void increment() {
        count += 1;
        PreferenceStore.getInstance().put("achievement_count_" + key, count);
        recordMilestone();
    }

    private void recordMilestone() {
        for (int i = 0; i < thresholds.length; i++) {
            long threshold = thresholds[i];
            // An exact match is enough because counts grow by one, so each threshold is hit once
            // on the way up. For example, TYPE_DAY reaching 7 stores the current date under the
            // type_day_7 key and tip index 2.
            if (count == threshold) {
                String formattedTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
                PreferenceStore.getInstance().put("achievement_achievement_get_date_" + key + "_" + count, formattedTime);
                AppPreferences.setAchievementTip(key, i);
            }
        }
    }

    public final String getSmallImagePath(long index) {
        return new File(imageDir, "small_" + index).getPath();
    }

    /**
     * A locked achievement uses a placeholder named after the first threshold, such as small_0_1
     * for TYPE_DAY. Otherwise the file is named by the reached threshold value, such as small_10,
     * falling back to small_0 when currentIndex is still -1 from load.
     */
    public final String getCurrentSmallImagePath() {
        if (isLocked()) {
            return new File(imageDir, "small_" + 0 + "_" + thresholds[0]).getPath();
        }

        long index = 0L;
        if (currentIndex >= 0) {
            index = thresholds[currentIndex];
        }
        return getSmallImagePath(index);
    }

    /**
     * Named by the reached threshold value, or big_0 when load found no tier.
     */
    public final String getBigImagePath() {
        long index = 0L;
        if (currentIndex >= 0) {
            index = thresholds[currentIndex];
        }
        return new File(imageDir, "big_" + index).getPath();
    }

    /**
     * A missing or unparseable stored color falls back to white, because any exception from
     * parseColor is caught.
     */
    public final int getStartColor() {
        int color = Color.WHITE;
        try {
            color = Color.parseColor(PreferenceStore.getInstance().get("achievement_start_color_" + key, null));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return color;
    }

    /**
     * Same white fallback as getStartColor, read from the end-color key instead.
     */
    public final int getEndColor() {
        int color = Color.WHITE;
        try {
            color = Color.parseColor(PreferenceStore.getInstance().get("achievement_end_color_" + key, null));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return color;
    }
}
