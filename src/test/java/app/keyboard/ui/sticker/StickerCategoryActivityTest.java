/*
 * Opens the category screen on the second of two categories and checks its packs and paging. The
 * category list arrives as JSON text in the intent, with the current id and index. The test finds
 * that category's fragment once its first page has loaded and counts pack items with the packs
 * helper. It then waits on refreshLayout, checks that a sleep alone adds nothing, and waits for
 * the second page to add one more pack.
 */
package app.keyboard.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerCategoryActivityTest {
    private static int packs(StickerCategoryAdapter adapter) {
        // Counts only items of view type 4, so other item types in the list do not affect the
        // totals.
        int count = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            count += adapter.getItemViewType(i) == 4 ? 1 : 0;
        }
        return count;
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void categoryPageShowsItsPacksAndLoadsPageTwo() throws Exception {
        StoreTestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerCategoryActivity.class);
        intent.putExtra("sticker_category_list_text", "[{\"id\":21,\"name\":\"Faces\"},{\"id\":22,\"name\":\"Shapes\"}]");
        intent.putExtra("sticker_category_current_id", 22);
        // Index 1 agrees with id 22, the second entry in the list above.
        intent.putExtra("sticker_category_current_index", 1);
        StickerCategoryActivity activity = Robolectric.buildActivity(StickerCategoryActivity.class, intent).setup().get();

        // A one-element array lets the lambda store the fragment it finds, because a lambda can
        // only capture effectively final locals.
        StickerCategoryFragment[] shapes = new StickerCategoryFragment[1];
        assertTrue(StoreTestSupport.waitFor(() -> {
            shapes[0] = StoreTestSupport.fragment(activity, StickerCategoryFragment.class, f -> f.categoryId == 22);
            return shapes[0] != null && shapes[0].page == 2;
        }));
        StickerCategoryFragment fragment = shapes[0];
        // The first page yields ten packs.
        assertEquals(10, packs(fragment.adapter));

        // The refresh ends on the main looper after the first page.
        assertTrue(StoreTestSupport.waitFor(() -> fragment.refreshLayout.k()));
        // The page parsed on the network thread (time enough here) reaches the list on the main
        // thread only.
        Thread.sleep(1000);
        // Still ten after the sleep: sleeping on the test thread does not deliver the parsed page.
        assertEquals(10, packs(fragment.adapter));
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 3));
        // Page 3 means the second page has loaded, adding one pack for eleven in all.
        assertEquals(11, packs(fragment.adapter));
        activity.finish();
    }
}
