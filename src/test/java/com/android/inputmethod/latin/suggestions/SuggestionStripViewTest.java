package com.android.inputmethod.latin.suggestions;

import static com.android.inputmethod.latin.KeyboardTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import b.keyboard.R;

import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.AppPreferences;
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
        AppPreferences.setLanguageEnabled("es", true);
        ServiceController<LatinIME> controller = Robolectric.buildService(LatinIME.class).create();
        EditText editText = new EditText(Robolectric.setupActivity(Activity.class));
        View inputView = KeyboardTestSupport.startInputView(controller.get(), editText);
        KeyboardTestSupport.layout(inputView);
        MainKeyboardView keyboardView = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
        ViewGroup words = (ViewGroup) inputView.findViewById(R.id.suggestion_words);
        Files.copy(Paths.get("stubs/server/data/files/dictionaries/es/main_es.dict"),
                DictionaryInfoUtils.getDictPath("es").toPath());
        controller.get().sendBroadcast(new Intent(SuggestionDictionary.ACTION_NEW_DICT));

        press(keyboardView, 't');
        press(keyboardView, 'e');
        assertTrue(StoreTestSupport.waitFor(() -> words.getChildCount() == 1));
        assertEquals(View.GONE, inputView.findViewById(R.id.suggestion_keys).getVisibility());
        words.getChildAt(0).performClick();
        assertEquals("teclado ", editText.getText().toString());
        assertEquals(1, AppPreferences.getAchievementOtherCount("word_completed"));

        assertEquals("casa", ((TextView) words.getChildAt(0)).getText().toString());
        words.getChildAt(0).performClick();
        assertEquals("teclado casa ", editText.getText().toString());
        assertEquals(1, AppPreferences.getAchievementOtherCount("word_predicted"));

        press(keyboardView, 'z');
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.suggestion_keys).getVisibility());
        controller.destroy();
    }
}
