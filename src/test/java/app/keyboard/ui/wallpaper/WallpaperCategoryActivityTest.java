/*
 * Checks the wallpaper category screen. It opens the screen on category 12 of a two-category JSON
 * list and finds that category's fragment among the activity's fragments. It waits for the
 * fragment's first page, loads a second page, and then runs the started services so the server's
 * view counter for the category rises. Last, it clicks a view that opens MineActivity and checks
 * the extra passed to it.
 */
package app.keyboard.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
public class WallpaperCategoryActivityTest {
    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void categoryPageListsItsWallpapersAndLoadsPageTwo() throws Exception {
        ContentServer server = StoreTestSupport.server();
        // The count is read before the screen opens so the check below is relative to the server's
        // starting count.
        int views = server.count("wallpapercates", 12, "views");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCategoryActivity.class);
        intent.putExtra("wallpaper_category_list_text", "[{\"id\":11,\"name\":\"Plain\"},{\"id\":12,\"name\":\"Bright\"}]");
        intent.putExtra("wallpaper_category_current_id", 12);
        // Category 12 is at index 1 in the JSON list, and the index is passed along with the id.
        intent.putExtra("wallpaper_category_current_index", 1);
        WallpaperCategoryActivity activity = Robolectric.buildActivity(WallpaperCategoryActivity.class, intent).setup().get();

        WallpaperCategoryFragment[] bright = new WallpaperCategoryFragment[1];
        assertTrue(StoreTestSupport.waitFor(() -> {
            // The activity may hold a fragment for each category, so the fragment with categoryId
            // 12 is picked.
            bright[0] = StoreTestSupport.fragment(activity, WallpaperCategoryFragment.class, f -> f.categoryId == 12);
            return bright[0] != null && bright[0].page == 2;
        }));
        // the page counter moves right after the list's update is posted: run that update
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperCategoryFragment fragment = bright[0];
        // The first page holds 10 wallpapers.
        assertEquals(10, fragment.adapter.getItemCount());

        assertTrue(fragment.refreshLayout.k());
        // The page parsed on the network thread (time enough here) reaches the list on the main
        // thread only.
        Thread.sleep(1000);
        // The count is still 10 because the second page has not reached the main thread. waitFor
        // then runs the looper until page is 3, giving 12 items: two more from page two.
        assertEquals(10, fragment.adapter.getItemCount());
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 3));
        assertEquals(12, fragment.adapter.getItemCount());

        // The services started so far are delivered only now, after the pages have loaded, and the
        // view counter rises only after that.
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> server.count("wallpapercates", 12, "views") == views + 1));

        activity.findViewById(R.id.k7).performClick();
        // The started intent is read from the activity's shadow, not from the application's.
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.keyboard.ui.MineActivity", mine.getComponent().getClassName());
        // The wallpaper page passes currentType 0, and the default of -1 makes a missing extra
        // fail.
        assertEquals(0, mine.getIntExtra("currentType", -1));
        activity.finish();
    }
}
