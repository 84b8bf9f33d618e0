/*
 * Checks the emoji store tab: with the content server running, the fragment lists the server's
 * three emoji packs, writes the list to a JSON cache file, and a tap on a pack's button opens that
 * pack's Play Store page by its package name. Cleanup is left to StoreTestSupport.tearDown.
 */
package app.keyboard.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.keyboard.ui.sticker.StoreHostActivity;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.CacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiFragmentTest {
    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void listsTheServersEmojiPacksKeepsThemAndOpensAPacksStorePage() throws Exception {
        // The server starts before the fragment is shown, so the fragment's first request is
        // answered.
        StoreTestSupport.server();
        StoreHostActivity host = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        EmojiFragment fragment = new EmojiFragment();
        host.show(fragment);
        assertTrue(StoreTestSupport.waitFor(() -> fragment.adapter.getItemCount() == 3));
        // The cached JSON must name a pack's package, so the list can be read back without the
        // server.
        assertTrue(CacheUtils.readCache("main_emoji_list_cache_file_name.json").contains("com.example.emoji.sunny"));

        assertTrue(StoreTestSupport.waitFor(() -> fragment.recyclerView.getChildCount() > 0));
        // The button ih in the first row opens the store page for that row's pack.
        fragment.recyclerView.getChildAt(0).findViewById(b.keyboard.R.id.ih).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page URL is the Play Store details address with the pack's package as its id.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.emoji.sunny", store.getDataString());
    }
}
