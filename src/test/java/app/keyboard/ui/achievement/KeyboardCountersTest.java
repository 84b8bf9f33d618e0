/*
 * Checks the counters that the input method service raises. Before each test a fresh service is
 * created, connected to an EditText in a new activity, and given its input view. Each code input
 * then counts one tap; an input view start on a date other than the last typing date counts a
 * typing day, sets the tip for level 0, stores today as the date level 1 was reached and raises
 * the keyboard_bounced counter once, which a later height change leaves alone.
 */
package app.keyboard.ui.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The counters that the keyboard raises: taps on key presses, typing days when it comes up. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardCountersTest {
    /**
     * A new service for each test, built in connectTheKeyboardToAnEditor.
     */
    private LatinIME ime;
    /**
     * The editor info from startInput, reused for every onStartInputView call.
     */
    private EditorInfo editorInfo;

    @Before
    public void connectTheKeyboardToAnEditor() {
        ime = Robolectric.buildService(LatinIME.class).create().get();
        editorInfo = KeyboardTestSupport.startInput(ime, new EditText(Robolectric.setupActivity(Activity.class)));
        // The input view is created and installed before any test starts it, so onStartInputView
        // and onCodeInput have a keyboard to act on.
        ime.setInputView(ime.onCreateInputView());
    }

    @Test
    public void keyPressesCountAsTaps() {
        ime.onStartInputView(editorInfo, false);
        // Each character code counts one tap, so 'h' and 'i' give 2.
        ime.onCodeInput('h', -1, -1, false);
        ime.onCodeInput('i', -1, -1, false);
        assertEquals(2, AchievementData.load(AchievementChecker.TAPS).count);
    }

    /** Typed last a year ago on the same day of the month: still another day. */
    @Test
    public void theKeyboardComingUpOnAnotherDateCountsATypingDayAndSetsItsTipAResizeNoBounce() throws Exception {
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // The last typing time is stored in milliseconds one year back.
        AppPreferences.setAchievementLastTypeTime(yearAgo.getTimeInMillis());

        ime.onStartInputView(editorInfo, false);

        // The bounce counter is raised asynchronously, so it is polled until it reads 1.
        assertTrue(StoreTestSupport.waitFor(() -> AppPreferences.getAchievementOtherCount("keyboard_bounced") == 1));
        assertEquals(1, AchievementData.load(AchievementChecker.TYPE_DAY).count);
        // The tip holds index 0, the first level, until a dialog clears it.
        assertEquals(0, PreferenceStore.getInstance().get("achievement_get_achievement_tip_type_day", -1));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Level 1's reached date is stored as today's date in the yyyy-MM-dd form.
        assertEquals(today, AppPreferences.getAchievementGetDate(AchievementChecker.TYPE_DAY, 1));

        // A resize builds the keyboard again without it coming up: no bounce.
        ime.onHeightChanged(ResourceUtils.getDefaultKeyboardHeight(ime.getResources()));
        // A latch task is queued on the single executor behind any work the resize queued there;
        // once it has run, the bounce counter can be read and must still be 1.
        CountDownLatch counted = new CountDownLatch(1);
        ThreadPools.getInstance().getSingleExecutor().execute(counted::countDown);
        assertTrue(counted.await(5, TimeUnit.SECONDS));
        assertEquals(1, AppPreferences.getAchievementOtherCount("keyboard_bounced"));
    }
}
