/*
 * Checks the theme category screen. It opens the screen on category 1 of a two-category JSON list,
 * with a preview image cached for theme 101. It then finds that category's fragment among the
 * activity's fragments and waits for its first page. Next it loads a second page and waits for the
 * server's view counter for the category to rise. Last, it clicks a view that opens MineActivity
 * and checks the extra passed to it.
 */
package app.keyboard.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.keyboard.R;

import app.keyboard.ui.sticker.StoreTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeCategoryActivityTest {
    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void categoryPageListsItsThemesAndLoadsPageTwo() throws Exception {
        ContentServer server = StoreTestSupport.server();
        // The count is read before the screen opens so the check below is relative to the server's
        // starting count.
        int views = server.count("themecates", 1, "views");
        // a preview cached without the theme's file: the card still offers the download
        assertTrue(ThemeFiles.getImageFile(ThemeFiles.getUuid(101)).createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeCategoryActivity.class);
        // The categories travel as JSON text in the intent, and id 1, "Colours", is the one the
        // screen opens on.
        intent.putExtra("theme_category_model_list_text", "[{\"id\":1,\"name\":\"Colours\"},{\"id\":2,\"name\":\"Calm\"}]");
        intent.putExtra("theme_category_current_id", 1);
        ThemeCategoryActivity activity = Robolectric.buildActivity(ThemeCategoryActivity.class, intent).setup().get();
        // Delivers the DownloadService intents the screen started on launch; the view counter
        // checked below rises only after this.
        StoreTestSupport.runStartedServices();

        // A one-element array lets the lambda pass the found fragment out of waitFor.
        ThemeCategoryFragment[] colours = new ThemeCategoryFragment[1];
        assertTrue(StoreTestSupport.waitFor(() -> {
            // The activity may hold a fragment for each category, so the fragment with categoryId
            // 1 is picked; if several match, the last one wins.
            colours[0] = StoreTestSupport.fragment(activity, ThemeCategoryFragment.class, f -> f.categoryId == 1);
            // page becomes 2 once the first page has loaded.
            return colours[0] != null && colours[0].page == 2;
        }));
        ThemeCategoryFragment fragment = colours[0];
        assertEquals(10, fragment.adapter.getItemCount());
        assertEquals(101, fragment.adapter.items.get(0).theme.id);
        RecyclerView grid = fragment.getView().findViewById(R.id.vf);
        assertTrue(StoreTestSupport.waitFor(() -> grid.getChildCount() > 0));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.d0).getVisibility());

        assertTrue(fragment.refreshLayout.k());
        // The page parsed on the network thread (time enough here) reaches the list on the main
        // thread only.
        Thread.sleep(1000);
        // The count is still 10 because the second page has not reached the main thread. waitFor
        // then runs the looper until page is 3, giving 12 items: two more from page two.
        assertEquals(10, fragment.adapter.getItemCount());
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 3));
        assertEquals(12, fragment.adapter.getItemCount());
        assertTrue(StoreTestSupport.waitFor(() -> server.count("themecates", 1, "views") == views + 1));

        activity.findViewById(R.id.k7).performClick();
        Intent mine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app.keyboard.ui.MineActivity", mine.getComponent().getClassName());
        // The category page passes currentType 1 to MineActivity, and the default of 0 makes a
        // missing extra fail.
        assertEquals(1, mine.getIntExtra("currentType", 0));
        // The activity is finished here, before tearDown resets the library statics.
        activity.finish();
    }
}
