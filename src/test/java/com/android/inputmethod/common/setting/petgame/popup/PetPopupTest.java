/*
 * Checks that, with the stored word count at 1, one space typed into LatinIME brings up a popup
 * window, and that clicking the popup starts PetGameActivity. Before clicking, the test expects
 * the popup's content to be fully opaque. Afterwards it expects the stored count to be at least
 * 1000. The popup is found among the root views that the window manager knows of.
 */
package com.android.inputmethod.common.setting.petgame.popup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.inputmethod.common.setting.petgame.PetGameActivity;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.LatinIME;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetPopupTest {
    @Test
    public void lastCountedWordShowsThePopupThatOpensTheGame() {
        // The count starts at 1, so in this test the single space below is all it takes to bring
        // up the popup.
        PreferenceStore.getInstance().put("game_input_word_count", 1);
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        KeyboardTestSupport.startInputView(ime, new EditText(Robolectric.setupActivity(Activity.class)));

        ime.onCodeInput(KeyboardKey.CODE_SPACE);
        // Advances the main looper by one second of simulated time, running the work that the
        // space posted, before the windows are searched.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        View popup = null;
        // Windows of activities hold android.R.id.content, so a root without it is taken as the
        // popup; if there are several, the last one wins.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.findViewById(android.R.id.content) == null) {
                popup = root;
            }
        }
        RelativeLayout content = (RelativeLayout) ((android.view.ViewGroup) popup).getChildAt(0);
        // An exact alpha of 1, with no tolerance, checks that the content is fully opaque after
        // the idled second.
        assertEquals(1.0f, content.getAlpha(), 0.0f);
        // The start of PetGameActivity is read from the service's shadow, which records activities
        // started from the service.
        content.performClick();
        assertEquals(PetGameActivity.class.getName(),
                shadowOf(ime).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, PreferenceStore.getInstance().get("game_input_word_count", 0) >= 1000);
    }
}
