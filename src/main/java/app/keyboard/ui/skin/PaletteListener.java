/*
 * Takes an asynchronously generated palette and passes its dominant colour to the button fragment
 * as the selected colour. If the palette has no dominant swatch, 0xfff9d502 is used instead.
 */
package app.keyboard.ui.skin;

import android.support.annotation.NonNull;
import android.support.v7.graphics.Palette;

final class PaletteListener implements Palette.PaletteAsyncListener {
	final CustomSkinActivity activity;

	PaletteListener(CustomSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGenerated(@NonNull Palette palette) {
		activity.btnFragment.setSelectedColor(palette.getDominantColor(0xfff9d502));
	}
}
