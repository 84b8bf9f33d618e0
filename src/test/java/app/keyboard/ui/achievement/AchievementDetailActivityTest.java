/*
 * Checks the achievement detail screen for a key whose counter has reached some levels, and for
 * one with none yet. A reached key shows the count sentence, the date the level was reached, the
 * progress to the next level, a list of levels and a loaded icon; a locked key shows the begin
 * hint with its left icon. Both tests first unpack the packs through AchievementCheckerTest, so
 * the images exist on disk, then open the screen through open.
 */
package app.keyboard.ui.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.StartTest;
import app.keyboard.ui.sticker.StoreTestSupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementDetailActivityTest {

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    /** Opens the key's detail as a badge does, with this keyboard enabled and selected. */
    private static AchievementDetailActivity open(String key) {
        StartTest.setUpKeyboard(true);
        // launch starts the activity through the application, so the intent it built is read back
        // from the application's shadow and handed to buildActivity; setup takes it through
        // create, start and resume.
        AchievementDetailActivity.launch(key);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AchievementDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheCountTheDateReachedAndTheProgressToTheNextLevel() throws Exception {
        AchievementCheckerTest.checkAndUnpackPacks();
        // Five typing days: levels 1 and 3 reached today, 7 next.
        for (int i = 0; i < 5; i++) {
            // Five increments from an empty counter give a count of 5; 50% below matches (5 - 3) /
            // (7 - 3), the way from level 3 to level 7.
            AchievementData.load(AchievementChecker.TYPE_DAY).increment();
        }
        AchievementDetailActivity activity = open(AchievementChecker.TYPE_DAY);

        // The percentage appears only after the data has loaded, so the test waits for it to
        // become visible.
        assertTrue(StoreTestSupport.waitFor(() -> activity.percentText.getVisibility() == View.VISIBLE));
        assertEquals("50%", activity.percentText.getText().toString());
        assertEquals("5 typing days", ((TextView) activity.findViewById(R.id.gc)).getText().toString());
        // The reached date is compared as yyyy-MM-dd in the default locale, the form the screen
        // prints.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, ((TextView) activity.findViewById(R.id.lz)).getText().toString());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.vf)).getAdapter().getItemCount());
        ImageView icon = activity.findViewById(R.id.mo);
        // The icon is loaded off the main path, so its drawable is polled for.
        assertTrue(StoreTestSupport.waitFor(() -> icon.getDrawable() != null));
        assertFalse(activity.isFinishing());
    }

    /** The begin icon comes from the unpacked common pack. */
    @Test
    public void lockedDetailShowsTheBeginHintWithItsIcon() throws Exception {
        AchievementCheckerTest.checkAndUnpackPacks();
        AchievementDetailActivity activity = open(AchievementChecker.TAPS);

        TextView hint = activity.findViewById(R.id.lz);
        // For a locked key the date field lz holds the begin hint string ch instead of a date.
        assertEquals(activity.getString(R.string.ch), hint.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, set once the icon has loaded from
        // the common pack.
        assertTrue(StoreTestSupport.waitFor(() -> hint.getCompoundDrawables()[0] != null));
    }
}
