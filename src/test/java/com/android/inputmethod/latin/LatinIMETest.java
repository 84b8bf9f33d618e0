/*
 * Drives a LatinIME that each test starts for an EditText through KeyboardTestSupport, laid out at
 * 320 x 470. Keys of its MainKeyboardView are pressed at their middles, and the editor's text is
 * read back. Besides typing, the tests cover shift, switching between letters and symbols, the
 * key-click volume asked of the AudioManager through a shadow, and whether the space bar's label
 * is drawn within its key.
 */
package com.android.inputmethod.latin;

import static com.android.inputmethod.latin.KeyboardTestSupport.key;
import static com.android.inputmethod.latin.KeyboardTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import b.keyboard.R;

import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.keyboard.KeyboardLayoutSet;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    private LatinIME ime;
    private EditText editText;
    private MainKeyboardView keyboardView;

    @Before
    public void startInputViewForEditText() {
        // The service controller runs onCreate. startInputView then connects the editor and
        // creates the input view, and the layout gives the keys the positions that press aims at.
        ime = Robolectric.buildService(LatinIME.class).create().get();
        editText = new EditText(Robolectric.setupActivity(Activity.class));
        View inputView = KeyboardTestSupport.startInputView(ime, editText);
        KeyboardTestSupport.layout(inputView);
        keyboardView = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
    }

    @Test
    public void keysTypeIntoTheEditor() {
        press(keyboardView, 'h');
        press(keyboardView, 'i');
        press(keyboardView, KeyboardKey.CODE_SPACE);
        assertEquals("hi ", editText.getText().toString());
        // Delete takes back only the space, one character for one press.
        press(keyboardView, KeyboardKey.CODE_DELETE);
        assertEquals("hi", editText.getText().toString());
    }

    @Test
    public void shiftCapitalisesOneLetterAndMinus14GoesBackToTheLetters() {
        // After one shifted letter the keyboard is expected back in lower case, so H and then i
        // type Hi. The shifted layout must hold a key with code 'H', or key() would throw.
        press(keyboardView, KeyboardKey.CODE_SHIFT);
        press(keyboardView, 'H');
        press(keyboardView, 'i');
        assertEquals("Hi", editText.getText().toString());

        // Shift is pressed again before -14 is sent straight to onCodeInput, which must leave the
        // keyboard on ELEMENT_ALPHABET.
        press(keyboardView, KeyboardKey.CODE_SHIFT);
        ime.onCodeInput(-14);
        assertEquals(KeyboardLayoutSet.ELEMENT_ALPHABET, keyboardView.getKeyboard().mElementId);
    }

    /** Robolectric's AudioManager, keeping the volume of the last key click asked for. */
    @Implements(AudioManager.class)
    public static class KeyClickAudioManager extends ShadowAudioManager {
        /**
         * Starts at -1 until a click is asked for, so a press that plays no click shows up as a
         * failed comparison with 0.3.
         */
        float keyClickVolume = -1;

        @Implementation
        protected void playSoundEffect(int effectType, float volume) {
            // Other sound effects are ignored, so only the key click's volume is kept.
            if (effectType == AudioManager.FX_KEY_CLICK) {
                keyClickVolume = volume;
            }
        }
    }

    @Test
    @Config(shadows = KeyClickAudioManager.class)
    public void withTheDefaultThemeAKeyPressAsksForTheKeyClickAtTheKeypressVolume() {
        // The theme is applied and the input view is started again, so the press below runs under
        // the default theme.
        AddonThemeUtils.applyTheme(AddonThemeUtils.getDefaultThemeId(), null);
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), false);
        // commit writes at once, so the 0.3 volume is in the preferences before the press asks for
        // the click.
        PreferenceManager.getDefaultSharedPreferences(ime).edit()
                .putFloat(Settings.PREF_KEYPRESS_SOUND_VOLUME, 0.3f).commit();
        press(keyboardView, 'a');
        // Shadow.extract returns the KeyClickAudioManager that this test's Config installed for
        // the service's AudioManager.
        KeyClickAudioManager audio = Shadow.extract(ime.getSystemService(Context.AUDIO_SERVICE));
        assertEquals(0.3f, audio.keyClickVolume, 0);
    }

    /** ?123 leads to the digits and symbols, which draw with the theme's number and symbol faces. */
    @Test
    public void theSymbolsKeyTypesDigitsAndSymbolsAndAbcGoesBack() {
        press(keyboardView, 'a');
        press(keyboardView, KeyboardKey.CODE_SWITCH_ALPHA_SYMBOL);
        // key() searches only the keyboard shown now, so finding '1' and '?' below, after the
        // space, shows that the symbols stay up after a space.
        press(keyboardView, '1');
        press(keyboardView, KeyboardKey.CODE_SPACE);
        AddonKeyboardTheme theme = new AddonKeyboardTheme();
        // The two drawables are distinct, so assertSame tells which one getKeyBackground picked
        // for a digit key and which for a symbol key.
        theme.numberKeyBackground = new ColorDrawable(0xFF0000FF);
        theme.symbolKeyBackground = new ColorDrawable(0xFF00FF00);
        assertSame(theme.numberKeyBackground, theme.getKeyBackground(key(keyboardView, '1')));
        assertSame(theme.symbolKeyBackground, theme.getKeyBackground(key(keyboardView, '?')));
        // CODE_ALPHABET returns to the letters. Then b, the symbols key and ? add b? after the
        // earlier a1 and space.
        press(keyboardView, KeyboardKey.CODE_ALPHABET);
        press(keyboardView, 'b');
        press(keyboardView, KeyboardKey.CODE_SWITCH_ALPHA_SYMBOL);
        press(keyboardView, '?');
        assertEquals("a1 b?", editText.getText().toString());
    }

    /** A label wider than its key, such as the space bar's language name, is drawn smaller, inside the key. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSpaceBarsLanguageNameStaysInsideItsKey() {
        KeyboardKey space = key(keyboardView, KeyboardKey.CODE_SPACE);
        assertEquals("English (United States)", space.mLabel);
        // GraphicsMode NATIVE on this test makes draw produce real pixels, so the bitmap can be
        // read back.
        Bitmap bitmap = Bitmap.createBitmap(keyboardView.getWidth(), keyboardView.getHeight(), Bitmap.Config.ARGB_8888);
        keyboardView.draw(new Canvas(bitmap));
        // The edges between the space key and its neighbours show only the keyboard's background.
        for (int x : new int[]{space.getX(), space.getX() + space.getWidth()}) {
            // Each pixel down the column at the key's left edge, and down the column just past its
            // right edge, must match that column's top pixel; a label running over an edge would
            // change some of them.
            for (int y = space.getY(); y < space.getY() + space.getHeight(); y++) {
                assertEquals(bitmap.getPixel(x, space.getY()), bitmap.getPixel(x, y));
            }
        }
    }
}
