/*
 * Holds the pet game state and keeps it as JSON in app-private files, one per user prefix plus a
 * separate guest file. Loading reads the file, passes the text through IoUtils.transformText and
 * parses it with Gson. Saving reverses this and always writes the current user's file, never the
 * guest file. The share, sign and video timestamps feed reward checks, and lastCreateStarTime
 * feeds a three-hour star cooldown.
 */
package com.android.inputmethod.common.setting.petgame;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.IoUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 宠物游戏数据，以 JSON 保存在应用私有文件中
 */
public class PetGameData {
    private static final String GUEST_SAVE_FILE_NAME = "guestpet_game.data";
    private static final long STAR_COOLDOWN_MS = 10800000L; // 3小时

    @SerializedName("mLastWatchVideoTime") public long lastWatchVideoTime;
    @SerializedName("mLastGetSignRewardTime") public long lastSignRewardTime;
    @SerializedName("mLastCreateStarTime") long lastCreateStarTime;
    @SerializedName("mFirstSignTime") private long firstSignTime;
    @SerializedName("mLastShareTime") public long lastShareTime;
    @SerializedName("mLastConsumptionTime") long lastConsumptionTime;
    @SerializedName("mExperience") int experience;
    @SerializedName("mLastGetShareRewardTime") public long lastShareRewardTime;
    @SerializedName("mStarNum") int starNum;

    public static PetGameData load() {
        return loadFromFile(getSaveFileName());
    }

    /**
     * The guest file is deleted after loading even when loading yields null, so a second call
     * returns null.
     */
    public static PetGameData loadAndClearGuest() {
        // Without a guest file there is nothing to take over: loading would save fresh data over
        // the user's file.
        if (!hasGuestData()) {
            return null;
        }
        PetGameData data = loadFromFile(GUEST_SAVE_FILE_NAME);
        deleteGuestData();
        return data;
    }

    /**
     * A fresh record is built when the transformed text is empty. Any record, fresh or parsed,
     * with no first-sign time gets starting values and is saved, or yields null when read from a
     * file other than the current user's.
     */
    private static PetGameData loadFromFile(String fileName) {
        String raw = null;
        try {
            if (new File(AnyApplication.getInstance().getFilesDir(), fileName).isFile()) {
                raw = IoUtils.readText(AnyApplication.getInstance().openFileInput(fileName));
            }
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        String text = IoUtils.transformText(raw);
        PetGameData data;
        if (TextUtils.isEmpty(text)) {
            data = new PetGameData();
        } else {
            data = new Gson().fromJson(text, PetGameData.class);
        }
        if (data.firstSignTime == 0L) {
            data.firstSignTime = System.currentTimeMillis();
            data.lastCreateStarTime = data.firstSignTime;
            data.lastConsumptionTime = data.firstSignTime;
            // Starting values are 200 experience and 2 stars, with the star clock set to the
            // first-sign time, so the first star waits a full cooldown.
            data.experience = 200;
            data.starNum = 2;
            // save() writes the current user's file; a guest file without a save gives nothing
            // to take over, so the user's own save stays.
            if (!fileName.equals(getSaveFileName())) {
                return null;
            }
            data.save();
        }
        return data;
    }

    /**
     * Writes to the current user's file whatever file this record came from; returns false when
     * the file cannot be opened, otherwise IoUtils.writeText's result.
     */
    public final boolean save() {
        String json = toJson();
        prepareSaveFile();
        try {
            // Mode 0 is Context.MODE_PRIVATE, so the file is replaced rather than appended to.
            return IoUtils.writeText(AnyApplication.getInstance().openFileOutput(getSaveFileName(), 0), json);
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    public final String toJson() {
        return IoUtils.transformText(new Gson().toJson(this, getClass()));
    }

    /**
     * A prefix of "u1" gives "u1pet_game.data"; a null or empty prefix gives the plain name.
     */
    private static String getSaveFileName() {
        if (TextUtils.isEmpty(PetGameUtils.userPrefix)) {
            return "pet_game.data";
        }
        return PetGameUtils.userPrefix + "pet_game.data";
    }

    public static void deleteGuestData() {
        AnyApplication.getInstance().deleteFile(GUEST_SAVE_FILE_NAME);
    }

    public static boolean hasGuestData() {
        return new File(AnyApplication.getInstance().getFilesDir(), GUEST_SAVE_FILE_NAME).isFile();
    }

    public static boolean prepareSaveFile() {
        File file = new File(AnyApplication.getInstance().getFilesDir(), getSaveFileName());
        if (file.isFile()) {
            return true;
        }
        return IoUtils.createFile(file);
    }

    /**
     * Returns null when the file cannot be opened; the caller owns the stream and must close it.
     */
    public static OutputStream openOutputStream() {
        try {
            return AnyApplication.getInstance().openFileOutput(getSaveFileName(), 0);
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * Compares calendar days in the default time zone, not 24-hour spans. With no share yet,
     * lastShareTime is 0, which falls on an earlier day, so the result is true.
     */
    @SuppressLint("SimpleDateFormat")
    public final boolean isNewDay() {
        String format = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String format2 = new SimpleDateFormat("yyyyMMdd").format(new Date(this.lastShareTime));
        return Integer.valueOf(format).intValue() != Integer.valueOf(format2).intValue();
    }

    public static int getAppValue() {
        return AppPreferences.getGameGoldCoinCount();
    }

    /**
     * The comparison is strict, so exactly three hours after the last star still counts as
     * cooling down.
     */
    public final boolean isStarCooldownOver() {
        return System.currentTimeMillis() - this.lastCreateStarTime > STAR_COOLDOWN_MS;
    }
}
