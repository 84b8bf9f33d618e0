/*
 * Plays the keypress sound once a SoundPool sample finishes loading, whatever sample id or load
 * status is reported.
 */
package app.keyboard.ui.skin;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final CustomSkinActivity activity;

	SoundLoadListener(CustomSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		activity.playKeypressSound();
	}
}
