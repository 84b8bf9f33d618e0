/*
 * Toggles the music setting. It flips musicOn, saves it under the "grabs_music" key and, when a
 * media player exists, pauses or starts it, with the button's selected state following.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.view.View;

import com.android.inputmethod.common.utils.PreferenceStore;

final class MusicClickListener implements View.OnClickListener {
    final GrabsActivity activity;

    MusicClickListener(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.musicOn = !activity.musicOn;
        boolean toggle = activity.musicOn;
        PreferenceStore.getInstance().put("grabs_music", toggle);

        if (activity.mediaPlayer != null) {
            // The player's actual playing state, not musicOn, picks pause or start. With no
            // player, only the saved flag changes.
            if (activity.mediaPlayer.isPlaying()) {
                activity.musicButton.setSelected(false);
                activity.mediaPlayer.pause();
            } else {
                activity.mediaPlayer.start();
                activity.musicButton.setSelected(true);
            }
        }
    }
}
