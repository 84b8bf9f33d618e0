/*
 * Robolectric tests of MineActivity opened with a currentType extra. They cover which page it
 * starts on, the sticker page's edit toggle and back presses, theme extras and the search box, and
 * the achievement page with its dialog once the achievement packs are unpacked. Before each test
 * this keyboard is enabled and selected, and StoreTestSupport.tearDown runs after each.
 */
package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.keyboard.R;
import app.keyboard.ui.achievement.AchievementCheckerTest;
import app.keyboard.ui.achievement.AchievementDialog;
import app.keyboard.ui.achievement.AchievementFragment;
import app.keyboard.ui.sticker.LocalStickerFragment;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    /** Mine works while this app's keyboard is enabled and the current one. */
    @Before
    public void enableAndSelectThisKeyboard() {
        StartTest.setUpKeyboard(true);
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    /** Mine as a store's Mine button opens it. */
    private static MineActivity open(Intent extras) {
        // The given extras are copied onto an explicit intent for MineActivity. setup() then runs
        // it through create, start, postCreate, resume and visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtras(extras);
        return Robolectric.buildActivity(MineActivity.class, intent).setup().get();
    }

    @Test
    public void stickerButtonOpensTheStickerTabWhoseEditToggleAndBackWork() {
        // no achievement tab yet: the sticker tab is the third
        MineActivity mine = open(new Intent().putExtra("currentType", 3));
        // Without the achievement page there are three pages, and currentType 3 lands on index 2.
        assertEquals(3, mine.viewPager.getAdapter().getCount());
        assertEquals(2, mine.viewPager.getCurrentItem());
        assertTrue(((TabPagerAdapter) mine.viewPager.getAdapter()).getItem(2) instanceof LocalStickerFragment);
        View toggle = mine.findViewById(R.id.k7);
        assertEquals(View.VISIBLE, toggle.getVisibility());

        // The first back press only leaves edit mode (1 to 0), so the activity stays open. The
        // second, from page 0 where the toggle is gone, finishes it.
        toggle.performClick();
        assertEquals(1, mine.stickerFragment.editMode);
        mine.onBackPressed();
        assertEquals(0, mine.stickerFragment.editMode);
        assertFalse(mine.isFinishing());

        mine.viewPager.setCurrentItem(0);
        assertEquals(View.GONE, toggle.getVisibility());
        mine.onBackPressed();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void themeExtraAppliesTheThemeAndTheHintOpensTheTryBox() {
        // The theme extras name this app's own package, so builtin_5 becomes the stored theme id.
        // currentType 1 opens page 0.
        MineActivity mine = open(new Intent().putExtra("currentType", 1).putExtra("theme_id", "builtin_5")
                .putExtra("theme_pkg", RuntimeEnvironment.getApplication().getPackageName()));
        assertEquals(0, mine.viewPager.getCurrentItem());
        assertEquals("builtin_5", AppPreferences.getViviKeyboardThemeId());

        // Clicking R.id.yb shows R.id.n3 and gives focus to the search input. Typing shows the
        // clear button, which then empties the text.
        mine.findViewById(R.id.yb).performClick();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.n3).getVisibility());
        assertTrue(mine.searchInput.hasFocus());
        mine.searchInput.setText("hi");
        assertEquals(View.VISIBLE, mine.clearButton.getVisibility());
        mine.clearButton.performClick();
        assertEquals("", mine.searchInput.getText().toString());
    }

    @Test
    public void withThePacksInTheAchievementTabComesFirstAndAReachedLevelShowsItsDialog() throws Exception {
        // Unpacks the achievement packs so that the achievement page is added in front of the
        // others.
        AchievementCheckerTest.checkAndUnpackPacks();
        PreferenceStore.getInstance().put("achievement_get_achievement_tip_taps", 0);

        // Not idled: the dialog's pulse loops, and Robolectric's animators, ending at once, would
        // restart it forever. onResume shows the dialog itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra("currentType", 3);
        // The lifecycle is stepped by hand up to resume, leaving out setup()'s visible step.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, intent).create().start().postCreate(null).resume().get();
        assertTrue(((TabPagerAdapter) mine.viewPager.getAdapter()).getItem(0) instanceof AchievementFragment);
        // With the achievement page at index 0, currentType 3 lands on index 3, one past the index
        // it reaches in the first test.
        assertEquals(3, mine.viewPager.getCurrentItem());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AchievementDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
