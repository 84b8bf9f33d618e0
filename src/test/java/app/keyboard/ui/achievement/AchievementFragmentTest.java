/*
 * Checks the achievements tab. Counters for taps and predicted words are stored first, so the
 * fragment's first load reads them; the list then shows four rows, the first a nested list of four
 * badges. The test checks the grouped count under a badge, the 999+ cap in the counter picture
 * beside the full count in its sentence, and that clicking a badge opens the detail for its key.
 */
package app.keyboard.ui.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.sticker.StoreHostActivity;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementFragmentTest {

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void tabShowsTheBadgesAndCountersAndABadgeOpensItsDetail() throws Exception {
        // Badge counters are stored under achievement_count_ plus the key and other counters under
        // achievement_other_count_ plus the name, both as longs.
        PreferenceStore.getInstance().put("achievement_count_taps", 15000L);
        PreferenceStore.getInstance().put("achievement_other_count_word_predicted", 1500L);
        StoreHostActivity host = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        AchievementFragment fragment = new AchievementFragment();
        host.show(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.vf);
        // Rows appear only after the asynchronous load, so the counts are polled.
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildCount() == 4));

        // The first row is itself a list holding the badges.
        RecyclerView badges = (RecyclerView) list.getChildAt(0);
        assertTrue(StoreTestSupport.waitFor(() -> badges.getChildCount() == 4));
        // 15000 prints with a grouping comma in the default locale, with the label on the next
        // line.
        assertEquals("15,000\ntaps", ((TextView) badges.getChildAt(2).findViewById(R.id.a1r)).getText().toString());
        // over 999 the picture shows 999+, the sentence the count
        assertEquals("999+", ((TextView) list.getChildAt(1).findViewById(R.id.u8)).getText().toString());
        assertEquals("1,500 words predicted for you", ((TextView) list.getChildAt(1).findViewById(R.id.a0e)).getText().toString());

        // The third badge is the taps badge, so its click sends taps as the extra.
        badges.getChildAt(2).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("taps", detail.getStringExtra("achievement_name"));
    }
}
