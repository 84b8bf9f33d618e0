package com.android.inputmethod.common.addons.theme;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.keyboard.ui.theme.ThemeFiles;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ThemeColors;
import com.android.inputmethod.keyboard.KeyboardKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The keyboard's current theme. It starts from the stored theme id and package, and
 * AddonThemeUtils.applyTheme replaces it.
 * <p>
 * Its look is what the keyboard draws with: the background, the key faces by kind of key, the
 * label colour and typeface, the key press sound and effect, and the strip's background and key
 * tint. Null (0 for the colour) keeps the keyboard's own look; a custom skin (a folder root/id,
 * as the skin editor saves it) sets them from its files; a downloaded theme (root/id.file, a
 * picture) sets the background.
 */
public final class AddonKeyboardTheme {
    /** A custom skin's files in its folder. */
    public static final String SKIN_FILE = "skin.ini";
    public static final String BACKGROUND_FILE = "background.png";
    public static final String KEY_FILE = "key.png";
    public static final String KEY_PRESSED_FILE = "key_pressed.png";
    public static final String FUNCTIONAL_KEY_FILE = "functional_key.png";
    public static final String FUNCTIONAL_KEY_PRESSED_FILE = "functional_key_pressed.png";
    public static final String SUGGESTION_FILE = "suggestion.png";
    /** A custom skin's values in its SKIN_FILE. */
    public static final String KEY_TEXT_COLOR = "key_text_color";
    public static final String KEY_TYPEFACE = "key_typeface";
    public static final String KEYPRESS_SOUND = "keypress_sound";
    public static final String KEYPRESS_EFFECT = "effect";
    public static final String BUTTON_TINT = "button_tint";
    public static final String ASSET_PREFIX = "file:///android_asset/";

    private static AddonKeyboardTheme instance;
    public ThemeInfo themeInfo;

    public File keypressSound;
    public Drawable keypressEffect;
    public Drawable suggestionBackground;
    public ColorStateList buttonTint;
    public Drawable keyboardBackground;
    public Drawable keyBackground;
    public Drawable numberKeyBackground;
    public Drawable symbolKeyBackground;
    public Drawable functionalKeyBackground;
    public Drawable shiftKeyBackground;
    public Drawable deleteKeyBackground;
    public Drawable enterKeyBackground;
    public Drawable spaceKeyBackground;
    public Drawable emojiKeyBackground;
    public Drawable languageKeyBackground;
    public Typeface keyTypeface;
    public int keyTextColor;

    public static synchronized AddonKeyboardTheme getInstance() {
        if (instance == null) {
            instance = new AddonKeyboardTheme();
            instance.themeInfo = new ThemeInfo(AppPreferences.getViviKeyboardThemeId(),
                    AppPreferences.getViviKeyboardThemePkg());
            instance.load();
        }
        return instance;
    }

    /** Makes the theme the current theme and takes its look, loading it once. */
    static synchronized void apply(ThemeInfo themeInfo) {
        if (instance == null) {
            instance = new AddonKeyboardTheme();
        }
        instance.themeInfo = themeInfo;
        instance.load();
    }

    /** The face of the key by its kind: digits, symbols and punctuation, each functional key, letters. */
    public Drawable getKeyBackground(KeyboardKey key) {
        switch (key.mCode) {
            case KeyboardKey.CODE_SHIFT:
                return shiftKeyBackground;
            case KeyboardKey.CODE_DELETE:
                return deleteKeyBackground;
            case KeyboardKey.CODE_ENTER:
                return enterKeyBackground;
            case KeyboardKey.CODE_SPACE:
                return spaceKeyBackground;
            case KeyboardKey.CODE_EMOJI:
                return emojiKeyBackground;
            default:
                if (Character.isDigit(key.mCode)) {
                    return numberKeyBackground;
                }
                if (!key.isFunctional() && !Character.isLetter(key.mCode)) {
                    return symbolKeyBackground;
                }
                return key.isFunctional() ? functionalKeyBackground : keyBackground;
        }
    }

    /**
     * Takes the look of themeInfo's theme: a custom skin's files, a downloaded theme's picture
     * (its data file) as the background, else the keyboard's own look.
     */
    void load() {
        keypressSound = null;
        keypressEffect = suggestionBackground = null;
        buttonTint = null;
        keyboardBackground = null;
        keyBackground = numberKeyBackground = symbolKeyBackground = null;
        functionalKeyBackground = shiftKeyBackground = deleteKeyBackground = enterKeyBackground = null;
        spaceKeyBackground = emojiKeyBackground = languageKeyBackground = null;
        keyTypeface = null;
        keyTextColor = 0;
        if (themeInfo == null || themeInfo.id == null) {
            return;
        }
        File dir = ThemeColors.getFileInDir(themeInfo.id);
        File skinFile = new File(dir, SKIN_FILE);
        if (!skinFile.isFile()) {
            keyboardBackground = readDrawable(ThemeFiles.getDataFile(themeInfo.id));
            return;
        }
        Properties skin = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(skinFile);
            skin.load(in);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return;
        } finally {
            IoUtils.closeQuietly(in);
        }
        keyboardBackground = readDrawable(new File(dir, BACKGROUND_FILE));
        keyBackground = numberKeyBackground = symbolKeyBackground =
                readKeyDrawable(new File(dir, KEY_FILE), new File(dir, KEY_PRESSED_FILE));
        functionalKeyBackground = shiftKeyBackground = deleteKeyBackground = enterKeyBackground =
                spaceKeyBackground = emojiKeyBackground = languageKeyBackground =
                        readKeyDrawable(new File(dir, FUNCTIONAL_KEY_FILE), new File(dir, FUNCTIONAL_KEY_PRESSED_FILE));
        keyTextColor = Integer.parseInt(skin.getProperty(KEY_TEXT_COLOR, "0"));
        String typeface = skin.getProperty(KEY_TYPEFACE);
        try {
            if (typeface != null && typeface.startsWith(ASSET_PREFIX)) {
                keyTypeface = Typeface.createFromAsset(AnyApplication.getContext().getAssets(),
                        typeface.substring(ASSET_PREFIX.length()));
            } else if (typeface != null) {
                keyTypeface = Typeface.createFromFile(typeface);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        String sound = skin.getProperty(KEYPRESS_SOUND);
        keypressSound = sound == null ? null : new File(sound);
        String effect = skin.getProperty(KEYPRESS_EFFECT);
        keypressEffect = effect == null ? null : readDrawable(new File(effect));
        suggestionBackground = readDrawable(new File(dir, SUGGESTION_FILE));
        String tint = skin.getProperty(BUTTON_TINT);
        buttonTint = tint == null ? null : ColorStateList.valueOf(Integer.parseInt(tint));
    }

    public static Drawable readDrawable(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap == null ? null : new BitmapDrawable(AnyApplication.getContext().getResources(), bitmap);
    }

    private static Drawable readKeyDrawable(File normalFile, File pressedFile) {
        Drawable normal = readDrawable(normalFile);
        Drawable pressed = readDrawable(pressedFile);
        if (normal == null || pressed == null) {
            return null;
        }
        return ActivityUtils.createStateListDrawable(normal, pressed);
    }
}
