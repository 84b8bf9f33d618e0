package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import b.keyboard.R;

import com.android.inputmethod.common.utils.PreferenceStore;

/**
 * The keyboard's settings, kept in the default SharedPreferences. getCurrent() is null until
 * init() has run (the keyboard service runs it) and follows every change after that.
 */
public final class Settings implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String PREF_KEYPRESS_SOUND_VOLUME = "pref_keypress_sound_volume";
    public static final String PREF_KEYBOARD_HEIGHT_SCALE = "pref_keyboard_height_scale";
    public static final String PREF_CURRENT_SUBTYPES_POSITION = "pref_current_subtypes_position";

    private static final Settings sInstance = new Settings();

    private Resources mRes;
    private SharedPreferences mPrefs;
    private SettingsValues mSettingsValues;

    public static Settings getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        sInstance.onCreate(context.getApplicationContext());
    }

    private void onCreate(Context context) {
        mRes = context.getResources();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefs.registerOnSharedPreferenceChangeListener(this);
        mSettingsValues = new SettingsValues(mPrefs, mRes);
    }

    /**
     * Rebuilds the values only for the keys SettingsValues reads (or a cleared store, key null):
     * the same preferences take a write on every key press and space (the tap and word counters).
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key == null || PREF_KEYPRESS_SOUND_VOLUME.equals(key) || PREF_KEYBOARD_HEIGHT_SCALE.equals(key)) {
            mSettingsValues = new SettingsValues(prefs, mRes);
        }
    }

    public SettingsValues getCurrent() {
        return mSettingsValues;
    }

    /** The user's volume, else the keyboard's default from the resources. */
    public static float readKeypressSoundVolume(SharedPreferences prefs, Resources res) {
        return prefs.getFloat(PREF_KEYPRESS_SOUND_VOLUME, res.getFraction(R.fraction.config_keypress_sound_volume, 1, 1));
    }

    /** The keyboard's height as a factor of its default height. */
    public static float readKeyboardHeight(SharedPreferences prefs, float defaultValue) {
        return prefs.getFloat(PREF_KEYBOARD_HEIGHT_SCALE, defaultValue);
    }

    /** The position of the chosen subtype among the enabled ones. */
    public static int readCurrentSubtypesPosition() {
        return PreferenceStore.getInstance().get(PREF_CURRENT_SUBTYPES_POSITION, 0);
    }

    public static void writeCurrentSubtypesPosition(int position) {
        PreferenceStore.getInstance().put(PREF_CURRENT_SUBTYPES_POSITION, position);
    }
}
