/*
 * Robolectric tests that start the input method with English (United States) and Spanish enabled
 * and drive the space key with raw touch events. A long press on space opens the language popup,
 * and a pick from its list switches the keyboard. A horizontal fling over space switches to the
 * next or the previous language. The tests check the space key's label, the stored subtype
 * position, the service started with a "local" extra and that no stray text reaches the edit text.
 */
package keyboard.ui.setting.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import b.keyboard.R;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.Settings;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectPopupTest {
    /**
     * Kept so that destroy() can tear the service down after each test.
     */
    private ServiceController<LatinIME> controller;
    private EditText editText;
    private MainKeyboardView keyboardView;

    @Before
    public void startInputViewWithTwoLanguages() {
        // Both languages are enabled before the service is created and the input view is started.
        AppPreferences.setLanguageEnabled("en_US", true);
        AppPreferences.setLanguageEnabled("es", true);
        controller = Robolectric.buildService(LatinIME.class).create();
        LatinIME ime = controller.get();
        editText = new EditText(Robolectric.setupActivity(Activity.class));
        View inputView = KeyboardTestSupport.startInputView(ime, editText);
        KeyboardTestSupport.layout(inputView);
        keyboardView = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    private KeyboardKey space() {
        return KeyboardTestSupport.key(keyboardView, KeyboardKey.CODE_SPACE);
    }

    /**
     * Sends one straight horizontal gesture from the centre of space. With dx 70, the move lands
     * at x+35 at time+10 and the up lands at x+70 at time+20. A positive dx goes to the next
     * language and a negative one to the previous. The time argument lets a later gesture start
     * after an earlier one ends.
     */
    private void flingOnSpace(long time, float dx) {
        KeyboardKey space = space();
        float x = space.getX() + space.getWidth() / 2f;
        float y = space.getY() + space.getHeight() / 2f;
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void longPressOnSpaceOpensThePopupAndAPickSwitchesTheKeyboard() {
        assertEquals("English (United States)", space().mLabel);
        KeyboardKey space = space();
        float x = space.getX() + space.getWidth() / 2f;
        float y = space.getY() + space.getHeight() / 2f;
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger stays down while the main looper runs for a second, so the long-press delay
        // passes before the popup is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof LanguageSelectPopup);
        assertTrue(popup.isShowing());
        // The finger is lifted at 1000 ms, after the popup opened, and the empty-text check shows
        // that this press typed no space.
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("", editText.getText().toString());
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.vf);
        // One row per enabled language, so two here.
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is Spanish, which the subtype position of 1 below confirms.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertFalse(popup.isShowing());
        assertEquals(1, Settings.readCurrentSubtypesPosition());
        assertEquals("Spanish", space().mLabel);
        // Switching to Spanish also starts a service whose "local" extra names the chosen
        // language.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("es", download.getStringExtra("local"));
    }

    @Test
    public void aFlingOnSpaceThenATapOnSpaceTypesOneSpace() {
        // A fling to the left, followed by an ordinary 50 ms tap at 100 ms. The single space
        // proves that the fling typed nothing and the tap typed once.
        flingOnSpace(0, -70);
        KeyboardKey space = space();
        float x = space.getX() + space.getWidth() / 2f;
        float y = space.getY() + space.getHeight() / 2f;
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(100, 150, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(" ", editText.getText().toString());
    }

    @Test
    public void flingsOnSpaceSwitchToTheNextAndThePreviousLanguage() {
        flingOnSpace(0, 70);
        assertEquals("Spanish", space().mLabel);
        assertEquals(1, Settings.readCurrentSubtypesPosition());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("es", download.getStringExtra("local"));

        // This fling starts at 100 ms, after the first one ended at 20 ms, and goes back to
        // English. The empty text shows that neither fling typed a space.
        flingOnSpace(100, -70);
        assertEquals("English (United States)", space().mLabel);
        assertEquals("", editText.getText().toString());
    }
}
