/*
 * Checks the theme store tab inside StoreHostActivity. Setup shows a new ThemeFragment and waits
 * for its first page and two laid-out rows. The tests click chips and theme cards and check the
 * intents, dialogs, files, preferences and server counters that follow. Clicks go through click(),
 * which first advances the main looper 1 s so that ClickUtils does not drop repeated clicks on
 * cards that have no id. One test binds FileDownloader so a download runs to its end, and another
 * cancels a download partway. After each test, StoreTestSupport.tearDown resets the shared
 * statics.
 */
package app.keyboard.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.achievement.AchievementData;
import app.keyboard.ui.sticker.StoreHostActivity;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.utils.AppPreferences;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest {
    private ContentServer server;
    private StoreHostActivity host;
    private ThemeFragment fragment;
    private RecyclerView list;

    /** The theme tab, shown by its host, with the store's first page loaded and laid out. */
    @Before
    public void showTab() throws Exception {
        server = StoreTestSupport.server();
        host = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        fragment = new ThemeFragment();
        host.show(fragment);
        // page becomes 2 once the first page has loaded, and adapter must be non-null first or the
        // lambda would throw.
        assertTrue(StoreTestSupport.waitFor(() -> fragment.adapter != null && fragment.page == 2));
        list = fragment.getView().findViewById(R.id.vf);
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildCount() >= 2));
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    /**
     * Clicks a view as a person would, some time after the last click: the store drops a click
     * that comes within 500 ms of one on a view with the same id (ClickUtils), and its cards have
     * no ids.
     */
    static void click(View view) {
        // Advancing the looper clock 1 s, twice the 500 ms window, makes ClickUtils treat this
        // click as a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The sheet that a theme card opened: its Download / Apply button. */
    private TextView openSheet(int card) {
        click(list.getChildAt(card));
        // The sheet is a dialog, so its button is looked up in the latest dialog and not in the
        // fragment's views.
        return ShadowDialog.getLatestDialog().findViewById(R.id.ig);
    }

    @Test
    public void tabListsThemesAndChipsAndAChipOpensItsCategory() throws Exception {
        // 11 is the chip row at position 0 plus the ten themes of the first page, which is why
        // theme 101 is at index 1.
        assertEquals(11, fragment.adapter.getItemCount());
        assertEquals(101, fragment.adapter.items.get(1).theme.id);
        ViewGroup chips = (ViewGroup) list.getChildAt(0);
        // There are three chips: chip 0 opens the custom skin screen, and chips 1 and 2 are the
        // two categories.
        assertEquals(3, chips.getChildCount());
        TextView calm = chips.getChildAt(2).findViewById(R.id.a1r);
        assertEquals("Calm", calm.getText().toString());
        assertTrue(calm.getBackground() instanceof GradientDrawable);

        click(chips.getChildAt(2));
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("theme_category_current_id", 0));
        // Chip 2 is the second category, so its index is 1, one less than its chip position.
        assertEquals(1, category.getIntExtra("theme_category_current_index", -1));
        // The whole category list is passed as JSON text, so it names the other category,
        // "Colours", too.
        assertTrue(category.getStringExtra("theme_category_model_list_text").contains("Colours"));

        click(chips.getChildAt(0));
        Intent skin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app.keyboard.ui.skin.CustomSkinActivity", skin.getComponent().getClassName());

        // The next page, parsed on the network thread (time enough here), reaches the list on the
        // main thread only.
        assertTrue(fragment.refreshLayout.k());
        Thread.sleep(1000);
        assertEquals(11, fragment.adapter.getItemCount());
        // 15 is the 11 rows of the first page plus the 4 themes of the second.
        assertTrue(StoreTestSupport.waitFor(() -> fragment.adapter.getItemCount() == 15));
    }

    @Test
    public void cardOpensItsSheetAndCountsAView() throws Exception {
        // The count is read first so the check is relative to the server's starting count.
        int before = server.count("themes", 101, "views");
        TextView button = openSheet(1);
        assertEquals(fragment.getString(R.string.lw), button.getText().toString());
        StoreTestSupport.runStartedServices();
        // Opening a sheet counts the view only once the started service runs.
        assertTrue(StoreTestSupport.waitFor(() -> server.count("themes", 101, "views") == before + 1));
    }

    @Test
    public void downloadedThemeIsAppliedToTheKeyboard() throws Exception {
        // Only this test binds FileDownloader, because only this one lets a download run to its
        // end.
        StoreTestSupport.bindFileDownloader();
        String themeId = fragment.adapter.items.get(1).theme.theme_id;
        openSheet(1).performClick();
        StoreTestSupport.runStartedServices();
        // The close button appears once the download has finished, so both files can be checked
        // after this point.
        assertTrue(StoreTestSupport.waitFor(() -> fragment.themeDialog.closeButton.isShown()));
        assertTrue(ThemeFiles.getDataFile(themeId).isFile());
        // The image is written after the data file, so the test waits until it has content.
        assertTrue(StoreTestSupport.waitFor(() -> ThemeFiles.getImageFile(themeId).length() > 0));
        assertTrue(ThemeFiles.getPreviewImageUrl(themeId).endsWith("theme_101_big.png"));
        // One finished download adds exactly one to the download_theme count.
        assertEquals(1, AchievementData.load("download_theme").count);

        fragment.themeDialog.closeButton.performClick();
        // Closing the sheet keeps the downloaded data file and applies the theme to both
        // preferences and keyboard.
        assertTrue(ThemeFiles.getDataFile(themeId).isFile());
        assertEquals(themeId, AppPreferences.getViviKeyboardThemeId());
        assertEquals(themeId, AddonKeyboardTheme.getInstance().themeInfo.id);
        // onClose reaches the host only after the main looper runs, so its clock is advanced 1 s
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, host.closed);

        // the sheet of a downloaded theme applies it
        assertEquals(fragment.getString(R.string.lv), openSheet(1).getText().toString());
    }

    @Test
    public void cachedPreviewAloneStillOffersTheDownload() throws Exception {
        String themeId = fragment.adapter.items.get(1).theme.theme_id;
        // An empty preview file alone must not count as downloaded; only the data file does.
        assertTrue(ThemeFiles.getImageFile(themeId).createNewFile());
        assertEquals(fragment.getString(R.string.lw), openSheet(1).getText().toString());
    }

    @Test
    public void cancelledDownloadLeavesNoFiles() throws Exception {
        String themeId = fragment.adapter.items.get(1).theme.theme_id;
        openSheet(1).performClick();
        Dialog dialog = fragment.themeDialog;
        // Both files are created after the download has started, so the check shows that
        // cancelling deletes whatever is on disk.
        assertTrue(ThemeFiles.getDataFile(themeId).createNewFile());
        assertTrue(ThemeFiles.getImageFile(themeId).createNewFile());

        // Clicking this dialog view cancels the download and closes the sheet.
        dialog.findViewById(R.id.zk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ThemeFiles.getDataFile(themeId).exists());
        assertFalse(ThemeFiles.getImageFile(themeId).exists());
    }
}
