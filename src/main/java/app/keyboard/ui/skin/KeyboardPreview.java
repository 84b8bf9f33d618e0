package app.keyboard.ui.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import b.keyboard.R;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.listener.RefreshListener;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.keyboard.Keyboard;
import com.android.inputmethod.keyboard.KeyboardActionListener;
import com.android.inputmethod.keyboard.MainKeyboardView;

import java.io.File;

/**
 * The skin editor's keyboard: the keyboard's own view, drawing the editor's choices. Its theme
 * (mViViKeyboardTheme) is its own, starting from the default skin's look (the keyboard's own key
 * faces), so the keyboard in use keeps its theme while the editor changes this one. Its
 * background is left clear: the editor shows the chosen background under it. Every choice is also
 * kept in customSkinParams, which is what gets saved. A key tap tells the feedback listener.
 */
public class KeyboardPreview extends MainKeyboardView implements KeyboardActionListener {
    public CustomSkinParams customSkinParams;
    private RefreshListener feedbackListener;

    public KeyboardPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        float radius = res.getDimension(R.dimen.keyboard_key_radius);
        Drawable keyBackground = ActivityUtils.createStateListDrawable(
                DrawableUtils.createRoundedDrawable(res.getColor(R.color.keyboard_key), radius),
                DrawableUtils.createRoundedDrawable(res.getColor(R.color.keyboard_key_pressed), radius));
        Drawable functionalKeyBackground = ActivityUtils.createStateListDrawable(
                DrawableUtils.createRoundedDrawable(res.getColor(R.color.keyboard_functional_key), radius),
                DrawableUtils.createRoundedDrawable(res.getColor(R.color.keyboard_key_pressed), radius));
        mViViKeyboardTheme = new AddonKeyboardTheme();
        mViViKeyboardTheme.keyboardBackground = new ColorDrawable(Color.TRANSPARENT);
        mViViKeyboardTheme.keyBackground = keyBackground;
        mViViKeyboardTheme.numberKeyBackground = keyBackground;
        mViViKeyboardTheme.symbolKeyBackground = keyBackground;
        mViViKeyboardTheme.functionalKeyBackground = functionalKeyBackground;
        mViViKeyboardTheme.shiftKeyBackground = functionalKeyBackground;
        mViViKeyboardTheme.deleteKeyBackground = functionalKeyBackground;
        mViViKeyboardTheme.enterKeyBackground = functionalKeyBackground;
        mViViKeyboardTheme.spaceKeyBackground = functionalKeyBackground;
        mViViKeyboardTheme.emojiKeyBackground = functionalKeyBackground;
        mViViKeyboardTheme.languageKeyBackground = functionalKeyBackground;
        mViViKeyboardTheme.keyTextColor = res.getColor(R.color.keyboard_key_text);

        customSkinParams = new CustomSkinParams();
        customSkinParams.background = new ColorDrawable(res.getColor(R.color.keyboard_background));
        customSkinParams.keyBackground = keyBackground;
        customSkinParams.functionalKeyBackground = functionalKeyBackground;
        customSkinParams.moreKeysBackground = new ColorDrawable(res.getColor(R.color.keyboard_key));
        customSkinParams.suggestionBackground =
                new ColorDrawable(res.getColor(R.color.suggestion_strip_background));
        customSkinParams.colors.hueIndex = mViViKeyboardTheme.keyTextColor;
        setKeyboardActionListener(this);
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
        customSkinParams.width = keyboard.mOccupiedWidth;
        customSkinParams.height = keyboard.mOccupiedHeight;
    }

    public CustomSkinParams getCustomSkinParams() {
        return customSkinParams;
    }

    public void setHardwareAcceleratedDrawingEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void invalidateAllKeys() {
        invalidate();
    }

    /**
     * Draws again over the default skin that the editor has just applied once more; the choices
     * are in this view's own theme, so they stay.
     */
    public void reloadTheme() {
        invalidateAllKeys();
    }

    public void setFeedbackListener(RefreshListener listener) {
        feedbackListener = listener;
    }

    @Override
    public void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat) {
        if (feedbackListener != null) {
            feedbackListener.onRefresh();
        }
    }

    /** The strip's key tint is kept in customSkinParams, so the strip gets them first. */
    public void setSuggestionStripViewPreview(SuggestionStripViewPreview preview) {
        preview.setCustomSkinParams(customSkinParams);
    }

    public void setInputMainBg(Drawable background) {
        customSkinParams.background = background;
        customSkinParams.backgroundPath = null;
    }

    public void setInputMainBg(File file) {
        customSkinParams.background = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(file.getPath()));
        customSkinParams.backgroundPath = file.getPath();
    }

    /** The label typeface, and where it comes from (an android_asset URL or a file path). */
    public void setKeyTypeface(String path, Typeface typeface) {
        customSkinParams.typefacePath = path;
        mViViKeyboardTheme.keyTypeface = typeface;
    }

    public void setKeyTextColors(int textColor, int pressedTextColor) {
        mViViKeyboardTheme.keyTextColor = textColor;
        customSkinParams.colors.hueIndex = textColor;
        customSkinParams.colors.keyPressedTextColor = pressedTextColor;
    }

    public void setPopupTextColors(int textColor, int pressedTextColor) {
        customSkinParams.colors.popupTextColor = textColor;
        customSkinParams.colors.popupPressedTextColor = pressedTextColor;
    }

    public void setMoreKeyColor(int color) {
        customSkinParams.moreKeysBackground = new ColorDrawable(color);
    }

    /** The key press sound; null for none. */
    public void setSound(File sound) {
        mViViKeyboardTheme.keypressSound = sound;
        customSkinParams.soundPath = sound == null ? null : sound.getPath();
    }

    /** The key press effect's image; null for none. */
    public void setEffect(File effect) {
        mViViKeyboardTheme.keypressEffect = effect == null ? null : AddonKeyboardTheme.readDrawable(effect);
        customSkinParams.effectPath = effect == null ? null : effect.getPath();
    }
}
