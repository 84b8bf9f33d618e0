/*
 * Reads and writes the app's persisted settings as static calls, most of them one string key each
 * on the PreferenceStore singleton with a default for unset keys. A few methods use the default
 * SharedPreferences directly instead: getStringList and getCustomSkinUnlockIndex go through the
 * lazily filled preferences field, and setEncryptedClipboard goes through a cached editor that
 * release drops. Some keys are built per item by appending a locale, user prefix, tag or
 * achievement id. setEncryptedClipboard stores a list as Base64 of a JSON array, which is the form
 * getStringList decodes back.
 */
package com.android.inputmethod.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.setting.petgame.PetGameUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.vivi.android.keyboard.AchievementConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

public final class AppPreferences {
    /**
     * Default SharedPreferences, null until ensurePreferences runs; within this class only
     * getStringList and getCustomSkinUnlockIndex read it, and both call ensurePreferences first.
     */
    public static SharedPreferences preferences;

    public static long getGrabsLastTime() {
        return PreferenceStore.getInstance().get("grabs_last_time", 0L);
    }

    public static void setGrabsLastTime(long millis) {
        PreferenceStore.getInstance().put("grabs_last_time", millis);
    }

    public static void setGrabsNum(long grabsNum) {
        PreferenceStore.getInstance().put("grabs_num", grabsNum);
    }

    public static void setQuickTextShowItemPos(int pos) {
        PreferenceStore.getInstance().put("quick_text_show_item_pos", pos);
    }

    public static void setStickerShowPos(int pos) {
        PreferenceStore.getInstance().put("sticker_show_pos", pos);
    }

    public static boolean isSoundOn() {
        return PreferenceStore.getInstance().get("sound_on", false);
    }

    public static void setSoundOn(boolean on) {
        PreferenceStore.getInstance().put("sound_on", on);
    }

    public static String getQuickTextEmojiId() {
        return PreferenceStore.getInstance().get("quick_text_enabled_emoji_id", "b.keyboard");
    }

    public static void setQuickTextEmojiId(String id) {
        // Writes only when the id changes, and then clears the stored quick-text history; setting
        // the same id again keeps the history. id must not be null.
        if(!id.equals(getQuickTextEmojiId())) {
            PreferenceStore.getInstance().put("quick_text_enabled_emoji_id", id);
            PreferenceStore.getInstance().remove("HistoryQuickTextKey_encoded_history_key");
        }
    }

    public static String getCoolFontStyle(String defaultValue) {
        return PreferenceStore.getInstance().get("current_cool_font_style", defaultValue);
    }

    public static void setFontStyle(String fontStyle) {
        PreferenceStore.getInstance().put("current_font_style", fontStyle);
    }

    public static float getTextSizeFactor(final CharSequence tag) {
        // The tag is appended with no separator, so tag "en" reads key "text_size_factoren"; an
        // unset key gives a factor of 1.0.
        final String prefKey = "text_size_factor" + tag;
        return PreferenceStore.getInstance().sharedPreferences.getFloat(prefKey, 1.0f);
    }

    public static List<String> getStringList(String key) {
        ensurePreferences();

        ArrayList<String> list = new ArrayList<>();
        String str = preferences.getString(key, null);
        if (str == null) return list;

        // Any non-empty stored value takes this branch and is Base64-decoded before JSON parsing,
        // which matches the encoding setEncryptedClipboard writes.
        if (!TextUtils.isEmpty(str) || !ActivityUtils.isBase64(str)) {
            str = new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
        }

        try {
            JSONArray jsonArray = new JSONArray(str);
            for(int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (Throwable e) {
            // When the text is not a valid JSON array the key is deleted, so later reads return an
            // empty list; items read before the failure are still returned.
            preferences.edit().remove(key).apply();
            ThrowableExtension.printStackTrace(e);
        }

        return list;
    }

    /**
     * Fills the shared field on first use from the application context, and later calls do
     * nothing, so AnyApplication.context must be set before the first call.
     */
    public static void ensurePreferences() {
        if(preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(AnyApplication.context);
        }
    }

    public static void setKeyboardHeightScale(float scale) {
        PreferenceStore.getInstance().put("pref_keyboard_height_scale", scale);
    }

    public static void setStickerAddonSort(String sort) {
        PreferenceStore.getInstance().put("sticker_addon_sort", sort);
    }

    public static String getStickerAddonSort() {
        return PreferenceStore.getInstance().get("sticker_addon_sort", "");
    }

    public static void setCustomStickerSort(String sort) {
        PreferenceStore.getInstance().put("custom_sticker_sort", sort);
    }

    public static String getCustomStickerSort() {
        return PreferenceStore.getInstance().get("custom_sticker_sort", "");
    }

    public static String getViviKeyboardThemeId() {
        // When no theme was chosen, the default comes from AddonThemeUtils at call time rather
        // than from a stored value.
        return PreferenceStore.getInstance().get("vivi_keyboard_theme_enabled_id", AddonThemeUtils.getDefaultThemeId());
    }

    public static void setViviKeyboardThemeId(String id) {
        PreferenceStore.getInstance().put("vivi_keyboard_theme_enabled_id", id);
    }

    /** The applied theme's package, or null when none is stored. */
    public static String getViviKeyboardThemePkg() {
        return PreferenceStore.getInstance().get("vivi_keyboard_theme_enabled_pkg", null);
    }

    public static void setViviKeyboardThemePkg(String pkg) {
        PreferenceStore.getInstance().put("vivi_keyboard_theme_enabled_pkg", pkg);
    }

    public static boolean isRatedInGooglePlay() {
        return PreferenceStore.getInstance().get("get_rated_in_googleplay", false);
    }

    public static void setRatedInGooglePlay() {
        PreferenceStore.getInstance().put("get_rated_in_googleplay", true);
    }

    /** The home screen's mode: 1 once its try-keyboard box has been opened for the user. */
    public static void setMode(int mode) {
        PreferenceStore.getInstance().put("main_activity_mode", mode);
    }

    /** The simple home screen (a small screen): no try-keyboard box is opened, mode 0. */
    public static void applySimpleMode() {
        setMode(0);
    }

    /** Lets go of the clipboard's cached editor (its edits are applied as they are made). */
    public static void release() {
        pendingEditor = null;
    }

    public static void setPermissionTime(long permissionTime) {
        PreferenceStore.getInstance().put("permission_time", permissionTime);
    }

    public static void setEmojiShowStickerTime() {
        // Stores the current wall-clock time in milliseconds rather than a passed-in value.
        PreferenceStore.getInstance().put("emoji_show_sticker", System.currentTimeMillis());
    }

    public static void setEmojiShowTime() {
        PreferenceStore.getInstance().put("emoji_show", System.currentTimeMillis());
    }

    public static void setCameraPhotoPath(String path) {
        PreferenceStore.getInstance().put("camera_photo_path", path);
    }

    public static String getCameraPhotoPath() {
        return PreferenceStore.getInstance().get("camera_photo_path", "");
    }

    public static void setLanguageEnabled(String locale, boolean enabled) {
        // Each locale gets its own key, e.g. "en_US" writes "language_enabled_en_US";
        // isLanguageEnabled reads the same key and treats unset as false.
        PreferenceStore.getInstance().put("language_enabled_"+locale, enabled);
    }

    public static boolean isLanguageEnabled(String locale) {
        return PreferenceStore.getInstance().get("language_enabled_"+locale, false);
    }

    public static void setLanguageInstalled(String locale, boolean installed) {
        PreferenceStore.getInstance().put("language_installed_"+locale, installed);
    }

    public static boolean isLanguageInstalled(String locale) {
        // An unset locale counts as not installed.
        return PreferenceStore.getInstance().get("language_installed_"+locale, false);
    }

    public static int getCustomSkinUnlockIndex() {
        ensurePreferences();

        int customSkinUnlockIndex;
        // contains() is checked rather than comparing with a default, so a stored index of 0 is
        // kept instead of being drawn again.
        if (preferences.contains("custom_skin_unlock_index")) {
            customSkinUnlockIndex = preferences.getInt("custom_skin_unlock_index", 0);
        } else {
            Random random = new Random();
            // Draws a value from 0 to 19 and persists it, so later calls return the same index
            // while the key remains.
            customSkinUnlockIndex = random.nextInt(20);
            preferences.edit().putInt("custom_skin_unlock_index", customSkinUnlockIndex).apply();
        }
        return customSkinUnlockIndex;
    }

    public static void setGameGoldCoinCount(int goldCoinCount) {
        PreferenceStore.getInstance().put("game_gold_coin_count", goldCoinCount);
    }

    public static int getGameGoldCoinCount() {
        return PreferenceStore.getInstance().get("game_gold_coin_count", 0);
    }

    public static int getCheckObtainedNotifyTime() {
        return PreferenceStore.getInstance().get("check_obtained_notify_time", 0);
    }

    public static void setLastPetGameAdopterDataSynchronize(boolean need) {
        // The key ends with PetGameUtils.userPrefix, so the flag is kept apart for each prefix
        // value in effect when it is written.
        PreferenceStore.getInstance().put("last_pet_game_adopter_data_synchronize_" + PetGameUtils.userPrefix, need);
    }

    public static void setShowImportantNoticeTime(int showImportantNoticeTime) {
        PreferenceStore.getInstance().put("pref_show_important_notice_time", showImportantNoticeTime);
    }

    public static void setNextCheckShowAdvertisementTime(long millis) {
        PreferenceStore.getInstance().put("next_check_show_advertisement_time", millis);
    }

    public static String getAchievementGetDate(String userUid, long achievementId) {
        // The key joins user id and achievement id, e.g. user "u1" and id 5 give
        // "achievement_achievement_get_date_u1_5"; null means no date was stored.
        return PreferenceStore.getInstance().get("achievement_achievement_get_date_"+userUid+"_"+achievementId, null);
    }

    public static void setAchievementLastTypeTime(long millis) {
        PreferenceStore.getInstance().put("achievement_last_type_time", millis);
    }

    public static long getAchievementOtherCount(String key) {
        return PreferenceStore.getInstance().get("achievement_other_count_" + key, 0L);
    }

    public static void setAchievementTip(String key, int tip) {
        PreferenceStore.getInstance().put("achievement_get_achievement_tip_" + key, tip);
    }

    public static int getAchievementDownloadFinishNum() {
        // When unset, the count defaults to the number of achievement items in AchievementConfig.
        return PreferenceStore.getInstance().get("achievement_download_finish_num", AchievementConfig.achievements.items.length);
    }

    public static void setPrivateLogCollectMsgName(String name) {
        PreferenceStore.getInstance().put("private_log_collect_msg_name", name);
    }

    /**
     * Editor created by the first setEncryptedClipboard call and reused by later ones until
     * release() sets it back to null.
     */
    private static SharedPreferences.Editor pendingEditor;

    public static void setEncryptedClipboard(ArrayList<String> clipboardSet) {
        if (pendingEditor == null) {
            pendingEditor = PreferenceManager.getDefaultSharedPreferences(AnyApplication.context).edit();
        }
        JSONArray jsonArray = new JSONArray();
        for(String clipboard : clipboardSet){
            jsonArray.put(clipboard);
        }
        // The list is written as a JSON array and then Base64-encoded, e.g. ["a","b"] is stored as
        // the Base64 text of that JSON; an empty list stores the encoding of "[]".
        pendingEditor.putString("current_encryption_clipboard", Base64.encodeToString(jsonArray.toString().getBytes(), Base64.DEFAULT));
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failure.
        pendingEditor.apply();
    }
}
