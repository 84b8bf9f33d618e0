/*
 * Maps the hue bar to a color for the listener. Progress over getMax() gives a 0–1 position, the
 * palette gradient is sampled there, and the blended result goes to onSizeChanged; e.g. progress
 * 180 of 359 samples at about 0.50.
 */
package app.keyboard.ui.skin.font;

import com.android.inputmethod.common.utils.ThemeColors;
import com.android.inputmethod.common.view.seekbar.FixCrashSeekBar;

final class SeekBarListener implements FixCrashSeekBar.OnProgressChangeListener {
    private final CustomSkinFontsFragment fragment;

    @Override
    public final void onProgressChanged(FixCrashSeekBar seekBar, int progress) {
        float position = (float) progress / seekBar.getMax();
        int color = ThemeColors.sampleGradient(ThemeColors.colorPalette, position);
        if (fragment.listener != null) {
            fragment.listener.onSizeChanged(ThemeColors.blendColors(color, -1, 0F));
        }
    }

    SeekBarListener(CustomSkinFontsFragment fragment) {
        this.fragment = fragment;
    }
}
