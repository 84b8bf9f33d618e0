package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import b.keyboard.R;

/**
 * The keyboard's "gesture" settings page (res/xml/prefs_screen_gesture.xml), kept in the default
 * SharedPreferences that Settings reads.
 */
public final class GestureSettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs_screen_gesture);
    }
}
