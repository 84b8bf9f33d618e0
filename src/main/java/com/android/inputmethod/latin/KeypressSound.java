package com.android.inputmethod.latin;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.android.inputmethod.latin.settings.Settings;

import java.io.File;

/**
 * The key press sound: the theme's sound file, loaded when the keyboard comes up, played at the
 * keypress volume (Settings); while the theme has none, the system's key click at that volume.
 */
final class KeypressSound {
    private final AudioManager mAudioManager;
    // At most one stream plays at a time.
    private final SoundPool mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
    private File mSound;
    private int mSoundId;

    KeypressSound(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Loads the sound unless it is the one loaded; null for the key click. */
    void load(File sound) {
        if (sound == null ? mSound == null : sound.equals(mSound)) {
            return;
        }
        if (mSound != null) {
            mSoundPool.unload(mSoundId);
        }
        mSound = sound;
        if (sound != null) {
            mSoundId = mSoundPool.load(sound.getPath(), 0);
        }
    }

    void play() {
        final float volume = Settings.getInstance().getCurrent().mKeypressSoundVolume;
        if (mSound != null) {
            mSoundPool.play(mSoundId, volume, volume, 0, 0, 1);
        } else {
            mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, volume);
        }
    }

    void release() {
        mSoundPool.release();
    }
}
