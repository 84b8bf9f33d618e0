/*
 * Types into a multi-line EditText through LatinIME and checks the suggestion strip against the es
 * dictionary, which is copied in and announced by broadcast after the keyboard is up. The strip
 * either shows words, with its keys hidden, or shows its keys. Tapping a word completes the typed
 * letters or adds a predicted word, and counts an achievement. The test also covers the strip
 * after Enter and after the cursor is moved in the editor.
 */
package com.android.inputmethod.latin.suggestions;

import static com.android.inputmethod.latin.KeyboardTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import b.keyboard.R;

import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SuggestionStripViewTest {

    /** Spanish, whose dictionary lands (the dictionary pack's broadcast) while the keyboard is up. */
    @Test
    public void typedLettersShowTheDictionarysWordsAndATapCompletesOrPredictsOne() throws Exception {
        // Spanish is enabled before the service is created. The test later supplies the es
        // dictionary.
        AppPreferences.setLanguageEnabled("es", true);
        ServiceController<LatinIME> controller = Robolectric.buildService(LatinIME.class).create();
        // A multi-line editor in a focused window, which takes ↵ as a new line
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        activity.setContentView(editText);
        editText.requestFocus();
        View inputView = KeyboardTestSupport.startInputView(controller.get(), editText);
        KeyboardTestSupport.layout(inputView);
        MainKeyboardView keyboardView = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
        ViewGroup words = (ViewGroup) inputView.findViewById(R.id.suggestion_words);
        // The file goes where DictionaryInfoUtils keeps the es dictionary. The ACTION_NEW_DICT
        // broadcast then tells SuggestionDictionary to read it again.
        Files.copy(Paths.get("stubs/server/data/files/dictionaries/es/main_es.dict"),
                DictionaryInfoUtils.getDictPath("es").toPath());
        controller.get().sendBroadcast(new Intent(SuggestionDictionary.ACTION_NEW_DICT));

        press(keyboardView, 't');
        press(keyboardView, 'e');
        // waitFor is used because the words may not be there at once; while words show, the
        // suggestion keys are GONE.
        assertTrue(StoreTestSupport.waitFor(() -> words.getChildCount() == 1));
        assertEquals(View.GONE, inputView.findViewById(R.id.suggestion_keys).getVisibility());
        // Tapping the word replaces the typed te with teclado and a space, and counts one
        // word_completed achievement.
        words.getChildAt(0).performClick();
        assertEquals("teclado ", editText.getText().toString());
        assertEquals(1, AppPreferences.getAchievementOtherCount("word_completed"));

        // With no letters typed after teclado, the first word shown is casa. Tapping it adds casa
        // and a space and counts one word_predicted.
        assertEquals("casa", ((TextView) words.getChildAt(0)).getText().toString());
        words.getChildAt(0).performClick();
        assertEquals("teclado casa ", editText.getText().toString());
        assertEquals(1, AppPreferences.getAchievementOtherCount("word_predicted"));

        // After z, the suggestion keys must be visible again.
        press(keyboardView, 'z');
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.suggestion_keys).getVisibility());

        // After ↵ the strip shows its keys, not the words of the line before.
        press(keyboardView, KeyboardKey.CODE_DELETE);
        // Delete removes the z, and typing te brings the words back and hides the keys.
        press(keyboardView, 't');
        press(keyboardView, 'e');
        assertEquals(View.GONE, inputView.findViewById(R.id.suggestion_keys).getVisibility());
        press(keyboardView, KeyboardKey.CODE_ENTER);
        // The key event reaches the editor, which then tells the keyboard of its new cursor.
        shadowOf(Looper.getMainLooper()).idle();
        // Enter leaves te as typed and adds a new line. At the start of the new line the strip
        // shows its keys.
        assertEquals("teclado casa te\n", editText.getText().toString());
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.suggestion_keys).getVisibility());
        // A cursor moved by a tap in the editor: the words for the letters before it, at once.
        press(keyboardView, 's');
        // The text becomes teclado casa te, a new line, then so. setSelection(2) puts the cursor
        // after the te of teclado, and the first word must be teclado without idling; the move
        // reaches the keyboard through the cursor watcher that KeyboardTestSupport installs.
        press(keyboardView, 'o');
        editText.setSelection(2);
        assertEquals("teclado", ((TextView) words.getChildAt(0)).getText().toString());
        // controller.destroy runs the service's onDestroy at the end of the test.
        controller.destroy();
    }
}
