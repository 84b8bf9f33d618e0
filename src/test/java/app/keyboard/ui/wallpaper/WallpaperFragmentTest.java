/*
 * Runs the wallpaper tab fragment inside a StoreHostActivity, with its data coming from the
 * ContentServer that StoreTestSupport.server() starts. Setup waits until the adapter holds two
 * rows and the RecyclerView has laid out two children. One test checks a category card's label and
 * the intent that tapping it starts. The other empties the list, reports a failed load and checks
 * that tapping the error row reloads the categories. StoreTestSupport.tearDown runs after each
 * test.
 */
package app.keyboard.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.sticker.StoreHostActivity;
import app.keyboard.ui.sticker.StoreTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {
    /**
     * Set in showTab and shared by both tests: the shown fragment and its R.id.vf list.
     */
    private WallpaperFragment fragment;
    private RecyclerView list;

    /** The wallpaper tab, shown by its host, with the categories loaded and laid out. */
    @Before
    public void showTab() throws Exception {
        StoreTestSupport.server();
        StoreHostActivity host = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        fragment = new WallpaperFragment();
        host.show(fragment);
        // The adapter exists only after the fragment has loaded, so both the null check and the
        // count of 2 are polled.
        assertTrue(StoreTestSupport.waitFor(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 2));
        list = fragment.getView().findViewById(R.id.vf);
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildCount() == 2));
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void tabListsTheCategoriesAndACardOpensItsPage() {
        // Child 1 is the second card, and its R.id.tm text is the category name; the extras
        // checked below belong to that same card: id 12 and index 1.
        assertEquals("Bright", ((TextView) list.getChildAt(1).findViewById(R.id.tm)).getText().toString());

        list.getChildAt(1).performClick();
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperCategoryActivity.class.getName(), category.getComponent().getClassName());
        // The defaults of 0 and -1 differ from the expected values, so a missing extra fails the
        // assertion.
        assertEquals(12, category.getIntExtra("wallpaper_category_current_id", 0));
        assertEquals(1, category.getIntExtra("wallpaper_category_current_index", -1));
        assertTrue(category.getStringExtra("wallpaper_category_list_text").contains("wallpapercate_12_top.png"));
    }

    @Test
    public void aGoodRetryReplacesTheErrorRow() throws Exception {
        WallpaperAdapter adapter = fragment.adapter;
        // The clear is done while holding adapter.items' monitor, so it cannot interleave with
        // other code that locks the same list.
        synchronized (adapter.items) {
            adapter.items.clear();
        }
        // A failed load on the now empty list makes the adapter create loadErrorHolder, which the
        // next line polls for.
        fragment.onLoadFinished(false);
        assertTrue(StoreTestSupport.waitFor(() -> adapter.loadErrorHolder != null));

        adapter.loadErrorHolder.messageView.performClick();
        // The page parsed on the network thread (time enough here) reaches the list on the main
        // thread only.
        Thread.sleep(1000);
        // Just after the retry, row 0 still has view type 6. Once waitFor has run the main thread,
        // the two type 2 category rows are the only rows left.
        assertEquals(6, adapter.getItemViewType(0));
        assertTrue(StoreTestSupport.waitFor(() -> adapter.getItemViewType(adapter.getItemCount() - 1) == 2));
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));
    }
}
