package app.keyboard.ui.skin.font;

import android.graphics.Typeface;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ErrorReporter;

import java.io.File;

/**
 * Typefaces for the key labels: one shipped in the app's assets, or a downloaded font file. A
 * font that can't be read gives the default typeface.
 */
public final class FontUtils {
    private FontUtils() {
    }

    public static Typeface getAssetTypeface(String assetPath) {
        try {
            return Typeface.createFromAsset(AnyApplication.getContext().getAssets(), assetPath);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getTypeface(File file) {
        try {
            return Typeface.createFromFile(file);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return Typeface.DEFAULT;
        }
    }
}
