/*
 * Follows a sticker pack's detail to its author's page. A StickerModel with author_id 32 is built
 * from JSON and passed to StickerDetailActivity. Clicking the hd view there must start
 * StickerAuthorActivity, which is then built from that intent and checked to load one page holding
 * two items, the first of view type 4.
 */
package app.keyboard.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.keyboard.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerAuthorActivityTest {
    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void authorHeaderOpensThePageOfTheAuthorsPacks() throws Exception {
        StoreTestSupport.server();
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), StickerDetailActivity.class);
        // Gson builds the model as the store would, including author_id and author_name for the
        // author page.
        detail.putExtra("sticker_model", new com.google.gson.Gson().fromJson(
                "{\"id\":203,\"name\":\"Squares\",\"author_id\":32,\"author_name\":\"Bo\"}",
                com.android.inputmethod.common.data.StickerModel.class));
        StickerDetailActivity activity = Robolectric.buildActivity(StickerDetailActivity.class, detail).setup().get();
        activity.findViewById(R.id.hd).performClick();

        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerAuthorActivity.class.getName(), author.getComponent().getClassName());
        StickerAuthorActivity page = Robolectric.buildActivity(StickerAuthorActivity.class, author).setup().get();
        // pageIndex reaching 2 shows that the first page has loaded.
        assertTrue(StoreTestSupport.waitFor(() -> page.pageIndex == 2));
        assertEquals(2, page.categoryAdapter.getItemCount());
        // View type 4 is the type StickerCategoryActivityTest counts as a pack.
        assertEquals(4, page.categoryAdapter.getItemViewType(0));
    }
}
