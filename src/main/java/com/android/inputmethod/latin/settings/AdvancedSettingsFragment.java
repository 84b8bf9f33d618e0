package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import b.keyboard.R;

/**
 * The keyboard's "advanced" settings page (res/xml/prefs_screen_advanced.xml), kept in the default
 * SharedPreferences that Settings reads.
 */
public final class AdvancedSettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs_screen_advanced);
    }
}
