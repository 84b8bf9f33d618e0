/*
 * Keeps the achievement counters and remote asset versions up to date from background executors.
 * checkDayChange is meant to run as the user types: it stores the last typing time, counts
 * distinct calendar days into TYPE_DAY through AchievementData, and bumps the keyboard-bounced
 * counter. checkRemoteVersions limits the request for the remote achievement list to one per seven
 * days and hands the response to AchievementCallback. handleVersionResponse parses such a list and
 * starts downloads for packs whose version is newer than the stored one. isDownloadFinished reads
 * the download-finish counter in preferences, and decrementDownloadCount lowers it.
 */
package app.keyboard.ui.achievement;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.inputmethod.common.data.AchievementWebModel;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.TimeUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AchievementChecker {

    public static final String TYPE_DAY = "type_day";
    public static final String KEYBOARD_BOUNCED = "keyboard_bounced";
    public static final String DOWNLOAD_THEME = "download_theme";
    public static final String TAPS = "taps";
    public static final String CREATE_DIY_THEME = "diy_theme";

    /**
     * Keys handed to AchievementData and matched against remote pack names. KEYBOARD_BOUNCED is
     * not among them because it is only a plain counter bumped through incrementOtherCount.
     */
    public static final String[] achievementKeys = {
            CREATE_DIY_THEME,
            TYPE_DAY,
            TAPS,
            DOWNLOAD_THEME
    };

    public static void checkRemoteVersions() {
        ThreadPools.getInstance().getImageExecutor().execute(() -> {
            long lastCheckTime = PreferenceStore.getInstance().get("achievement_last_check_version_time", 0L);
            long currentTime = System.currentTimeMillis();
            // A check at some moment blocks every later call until seven days of milliseconds have
            // passed. The timestamp is written before the request is made, so a failed request
            // still waits the full week.
            if (currentTime - lastCheckTime < TimeUtils.daysToMillis(7)) {
                return;
            }
            PreferenceStore.getInstance().put("achievement_last_check_version_time", currentTime);
            try {
                OkHttpClient client = new OkHttpClient();
                client
                        .newBuilder().connectTimeout(10, TimeUnit.SECONDS);
                // The call is asynchronous, so the response reaches AchievementCallback on
                // OkHttp's thread rather than this one.
                client.newCall(new Request.Builder().url("https://api.keyboard.example/api/v3/achievement").build()).enqueue(new AchievementCallback());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        });
    }

    public static void decrementDownloadCount() {
        int finishedCount = AppPreferences.getAchievementDownloadFinishNum();
        finishedCount -= 1;
        PreferenceStore.getInstance().put("achievement_download_finish_num", finishedCount);
    }

    /**
     * Zero or below counts as finished, so a counter lowered past zero still reads as done.
     */
    public static boolean isDownloadFinished() {
        int finishedCount = AppPreferences.getAchievementDownloadFinishNum();
        return finishedCount <= 0;
    }

    /**
     * Counts typing days. The first call only stores the time. Later calls compare the date in the
     * default time zone, and each call bumps the KEYBOARD_BOUNCED counter.
     */
    @SuppressLint("SimpleDateFormat")
    public static void checkDayChange() {
        ThreadPools.getInstance().getSingleExecutor().execute(() -> {
            try {
                long currentTime = System.currentTimeMillis();
                long lastTypeTime = PreferenceStore.getInstance().get("achievement_last_type_time", 0L);
                if (lastTypeTime == 0) {
                    AppPreferences.setAchievementLastTypeTime(currentTime);
                    return;
                }
                // Dates are compared as yyyyMMdd integers in the default time zone. So 23:59 and
                // 00:01 on consecutive days differ, while any two times on the same day match
                // however many hours lie between them.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                int today = Integer.valueOf(format.format(new Date(currentTime)));
                int lastDay = Integer.valueOf(format.format(new Date(lastTypeTime)));
                if (lastDay != today) {
                    // Only a new day moves the stored time, so later calls on the same day keep
                    // comparing against that day and add nothing to TYPE_DAY.
                    AppPreferences.setAchievementLastTypeTime(currentTime);
                    AchievementData.load(TYPE_DAY).increment();
                }
                AchievementData.incrementOtherCount(KEYBOARD_BOUNCED);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                ErrorReporter.report(e);
            }
        });
    }

    static void handleVersionResponse(String json) {
        if (!TextUtils.isEmpty(json)) {
            List<AchievementWebModel> models = new Gson().fromJson(json, new AchievementListTypeToken().getType());
            if (models != null) {
                List<String> keys = Arrays.asList(achievementKeys);
                for (AchievementWebModel model : models) {
                    // Only tracked achievements and the shared "common"/"other" packs are downloaded.
                    if (!keys.contains(model.name) && !"common".equals(model.name) && !"other".equals(model.name)) {
                        continue;
                    }
                    // A missing stored version defaults to 0, so any pack with a positive remote
                    // version downloads the first time. For example, stored 2 with remote 3
                    // downloads, but remote 2 does not.
                    if (model.version > PreferenceStore.getInstance().get("achievement_name_version_" + model.name, 0)) {
                        DownloadService.downloadAchievement(model);
                    }
                }
            }
        }
    }

}
