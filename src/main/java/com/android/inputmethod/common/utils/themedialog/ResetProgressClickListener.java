/*
 * Click listener that moves the seek bar to 50. Under TextSizeSeekListener's mapping that is a
 * factor of (50 + 50) / 100 = 1.0.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.view.View;
import android.widget.SeekBar;

public final class ResetProgressClickListener implements View.OnClickListener {

    private final SeekBar seekBar;

    public ResetProgressClickListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        seekBar.setProgress(50);
    }
}
