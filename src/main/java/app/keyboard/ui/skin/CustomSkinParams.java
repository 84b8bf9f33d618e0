package app.keyboard.ui.skin;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.utils.BitmapFileWriter;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ThemeColors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * What the skin editor has chosen so far (KeyboardPreview keeps it up to date), and the bitmaps
 * that CustomSkinActivity makes of it when it saves.
 * <p>
 * save() writes the skin as a custom theme: a folder root/id (ThemeColors.getFileInDir) holding
 * preview.png, which is how the local themes list finds it (AddonThemeUtils.getMoreThemes), the
 * images and a skin.ini with the rest, which the keyboard reads back (AddonKeyboardTheme); and
 * makes it the keyboard's theme.
 */
public final class CustomSkinParams {
    /** The keyboard background, and the file it came from (null when it came from no file). */
    public Drawable background;
    public String backgroundPath;
    /** The size the keyboard background is saved at: the keyboard's. */
    public int width;
    public int height;

    public Drawable keyBackground;
    public Drawable functionalKeyBackground;
    public Drawable moreKeysBackground;
    public Drawable suggestionBackground;
    /** Where the key faces' images came from (null: drawn by the editor), and their nine-patch sizes. */
    public String keyImagePath;
    public String keyNinePatch;
    public String keyPressedImagePath;
    public String keyPressedNinePatch;
    public String functionalKeyImagePath;
    public String functionalKeyNinePatch;
    public String functionalKeyPressedImagePath;
    public String functionalKeyPressedNinePatch;

    /** The tint of the suggestion strip's keys. */
    public ColorStateList buttonTint;
    public final Colors colors = new Colors();
    public String typefacePath;
    public String soundPath;
    public String effectPath;

    /** Made by CustomSkinActivity when it saves. */
    public Bitmap previewBitmap;
    public Bitmap backgroundThumbnail;
    public Bitmap keyIcon;
    public Bitmap keyPressedIcon;
    public Bitmap functionalKeyIcon;
    public Bitmap functionalKeyPressedIcon;
    public Bitmap moreKeysBitmap;
    public Bitmap suggestionBitmap;

    public static final class Colors {
        /** The key label colour; the font tab's hue bar starts at its place on the bar. */
        public int hueIndex;
        public int keyPressedTextColor;
        public int popupTextColor;
        public int popupPressedTextColor;
    }

    /**
     * Writes the skin into a new folder and applies it; false (and no folder) when a file can't
     * be written. preview.png is written last, so the themes list never sees half a skin.
     */
    public boolean save() {
        String id = "custom_" + System.currentTimeMillis();
        File dir = ThemeColors.getFileInDir(id);
        Properties skin = new Properties();
        skin.setProperty(AddonKeyboardTheme.KEY_TEXT_COLOR, String.valueOf(colors.hueIndex));
        skin.setProperty("key_pressed_text_color", String.valueOf(colors.keyPressedTextColor));
        skin.setProperty("popup_text_color", String.valueOf(colors.popupTextColor));
        skin.setProperty("popup_pressed_text_color", String.valueOf(colors.popupPressedTextColor));
        if (buttonTint != null) {
            skin.setProperty(AddonKeyboardTheme.BUTTON_TINT, String.valueOf(buttonTint.getDefaultColor()));
        }
        putIfSet(skin, "key_nine_patch", keyNinePatch);
        putIfSet(skin, "key_pressed_nine_patch", keyPressedNinePatch);
        putIfSet(skin, "functional_key_nine_patch", functionalKeyNinePatch);
        putIfSet(skin, "functional_key_pressed_nine_patch", functionalKeyPressedNinePatch);
        putIfSet(skin, AddonKeyboardTheme.KEY_TYPEFACE, typefacePath);
        putIfSet(skin, AddonKeyboardTheme.KEYPRESS_SOUND, soundPath);
        putIfSet(skin, AddonKeyboardTheme.KEYPRESS_EFFECT, effectPath);

        Bitmap source = backgroundPath != null ? BitmapFactory.decodeFile(backgroundPath) : null;
        if (source == null) {
            source = BitmapFileWriter.toBitmap(background);
        }
        boolean saved = previewBitmap != null
                && BitmapFileWriter.write(BitmapFileWriter.createScaledBitmap(source, width, height),
                        new File(dir, AddonKeyboardTheme.BACKGROUND_FILE))
                && BitmapFileWriter.write(backgroundThumbnail, new File(dir, "thumbnail.png"))
                && BitmapFileWriter.write(keyIcon, new File(dir, AddonKeyboardTheme.KEY_FILE))
                && BitmapFileWriter.write(keyPressedIcon, new File(dir, AddonKeyboardTheme.KEY_PRESSED_FILE))
                && BitmapFileWriter.write(functionalKeyIcon,
                        new File(dir, AddonKeyboardTheme.FUNCTIONAL_KEY_FILE))
                && BitmapFileWriter.write(functionalKeyPressedIcon,
                        new File(dir, AddonKeyboardTheme.FUNCTIONAL_KEY_PRESSED_FILE))
                && BitmapFileWriter.write(moreKeysBitmap, new File(dir, "more_keys.png"))
                && BitmapFileWriter.write(suggestionBitmap, new File(dir, AddonKeyboardTheme.SUGGESTION_FILE))
                && writeSkin(skin, new File(dir, AddonKeyboardTheme.SKIN_FILE))
                && BitmapFileWriter.write(previewBitmap, ThemeColors.getPreviewFileInDir(dir));
        if (!saved) {
            IoUtils.deleteFile(dir);
            return false;
        }
        AddonThemeUtils.applyTheme(id, null);
        return true;
    }

    private static void putIfSet(Properties skin, String key, String value) {
        if (value != null) {
            skin.setProperty(key, value);
        }
    }

    private static boolean writeSkin(Properties skin, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            skin.store(out, null);
            return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
