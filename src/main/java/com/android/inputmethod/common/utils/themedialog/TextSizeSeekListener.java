/*
 * Seek bar listener that turns progress into a text size factor. On every change, whether the user
 * made it or not, it saves the factor under "text_size_factor" plus the given suffix and passes it
 * to the AlphaListener.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.content.Context;
import android.widget.SeekBar;

import com.android.inputmethod.common.listener.AlphaListener;
import com.android.inputmethod.common.utils.PreferenceStore;

public final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final Context context;
    final CharSequence keySuffix;
    final AlphaListener listener;

    public TextSizeSeekListener(Context context, CharSequence keySuffix, AlphaListener listener) {
        this.context = context;
        this.keySuffix = keySuffix;
        this.listener = listener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress p maps to (p + 50) / 100, so 0 gives 0.5, 50 gives 1.0 and 100 gives 1.5.
        float txtFactor = (((float) (progress + 50)) * 1.0f) / 100.0f;
        // The value is saved before the listener is told, so a listener that reads the preference
        // sees the new factor.
        PreferenceStore.getInstance().put("text_size_factor" + keySuffix, txtFactor);
        listener.onAlphaChanged(txtFactor);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
