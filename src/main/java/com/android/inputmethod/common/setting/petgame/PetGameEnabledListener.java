/*
 * Stores the pet game switch under "pet_game_enabled" before telling the activity, so the stored
 * value is already updated when setPetGameEnabled runs.
 */
package com.android.inputmethod.common.setting.petgame;

import android.widget.CompoundButton;

import com.android.inputmethod.common.utils.PreferenceStore;

/** 持久化开关 */
final class PetGameEnabledListener implements CompoundButton.OnCheckedChangeListener {
    final PetGameActivity activity;

    PetGameEnabledListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PreferenceStore.getInstance().put("pet_game_enabled", z);
        activity.setPetGameEnabled(z);
    }
}
