/*
 * Checks the sticker store tab inside StoreHostActivity. Setup starts the content server, shows a
 * new StickerFragment as the host's only page, and waits for 14 adapter items and at least two
 * laid-out rows. The tests read the adapter's items and view types, click chips and row views, and
 * check the intents, EventBus handling, files and server counters that follow. After each test,
 * StoreTestSupport.tearDown clears the statics that the libraries keep.
 */
package app.keyboard.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.keyboard.R;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.event.PositionEvent;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StickerFragmentTest {
    /**
     * Kept so a test can read the server's favour counter for pack 201 before and after a like.
     */
    private ContentServer server;
    private StickerFragment fragment;
    private RecyclerView list;

    /** The sticker tab, shown by its host, with the store's list loaded and laid out. */
    @Before
    public void showTab() throws Exception {
        server = StoreTestSupport.server();
        StoreHostActivity host = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        fragment = new StickerFragment();
        host.show(fragment);
        // 14 is the whole list for this tab, so waiting for it ensures parsing has finished before
        // any test reads the items.
        assertTrue(StoreTestSupport.waitFor(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 14));
        list = fragment.getView().findViewById(R.id.vf);
        // Two or more children means that row 0 (the chips) and row 1 (the first pack, 201) exist,
        // and the tests click into both.
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildCount() >= 2));
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void storeListShowsTheCategoriesAndPacksAndACategoryOpensItsPage() {
        StickerAdapter adapter = fragment.adapter;
        // The head item has type 9, and its children are the chips shown in row 0.
        assertEquals(9, adapter.items.get(0).type);
        // the header chip, then the two categories
        assertEquals(3, adapter.items.get(0).children.size());
        assertEquals("Smiles", adapter.items.get(1).sticker.getName());
        assertEquals(4, adapter.getItemViewType(13));

        ViewGroup chips = list.getChildAt(0).findViewById(R.id.sticker_category_list);
        // Chip 2 is the second category, after the header chip at 0, so it opens category 22 at
        // index 1: one less than its chip position, because the header chip is not a category.
        chips.getChildAt(2).performClick();
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StickerCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(22, category.getIntExtra("sticker_category_current_id", 0));
        assertEquals(1, category.getIntExtra("sticker_category_current_index", -1));
    }

    @Test
    public void aGoodRetryReplacesTheErrorRow() throws Exception {
        StickerAdapter adapter = fragment.adapter;
        // The list is emptied under its own lock so the failure path sees no items, as after a
        // first load that failed.
        synchronized (adapter.items) {
            adapter.items.clear();
        }
        // The error row's holder is created only when the main looper runs, which is why the next
        // step waits for it.
        StickerFragment.onLoadFailed(fragment);
        assertTrue(StoreTestSupport.waitFor(() -> adapter.loadErrorViewHolder != null));

        adapter.loadErrorViewHolder.messageView.performClick();
        // The list parsed on the network thread (time enough here) reaches the adapter on the main
        // thread only.
        Thread.sleep(1000);
        // The item is still type 7, the error row, because the parsed list has not been posted to
        // the main thread yet; waitFor then runs the looper until the head is type 9 again.
        assertEquals(7, adapter.getItemViewType(0));
        assertTrue(StoreTestSupport.waitFor(() -> adapter.getItemViewType(0) == 9));
        assertEquals(14, adapter.getItemCount());
    }

    @Test
    public void downloadWaitsForItsOwnPackOnly() {
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        // Row 1 holds pack 201, and this click starts DownloadService with that pack's
        // StickerModel as a Serializable extra.
        row.findViewById(R.id.a03).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(201, ((StickerModel) download.getSerializableExtra("sticker_model")).getId());

        // A folder and event for another pack, 202, must leave actionPending false, because the
        // fragment waits only for the pack it started.
        StickerFiles.getCacheStickerFile(202).mkdirs();
        EventBus.getDefault().post(new PositionEvent(202));
        // The main looper's clock is run 5 s so the posted event and any delayed work are handled
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(fragment.dialog.actionPending);

        StickerFiles.getCacheStickerFile(201).mkdirs();
        EventBus.getDefault().post(new PositionEvent(201));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(fragment.dialog.actionPending);
    }

    @Test
    public void likingAPackRemembersItAndCountsAFavour() throws Exception {
        // The count is read first so the check is relative to whatever count the server starts
        // with.
        int before = server.count("stickers", 201, "favours");
        list.getChildAt(1).findViewById(R.id.zn).performClick();

        // The like is stored locally at once, but the server's count rises only after the started
        // service runs.
        assertTrue(StickerFiles.isLiked(201));
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> server.count("stickers", 201, "favours") == before + 1));
    }
}
