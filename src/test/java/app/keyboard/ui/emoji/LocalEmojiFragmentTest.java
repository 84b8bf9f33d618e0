/*
 * Checks the list of local emoji styles, one row per package that AddOnRegistry knows. On a fresh
 * install the first row is drawn selected, with its mark shown and a bordered image. When the
 * stored style id names a package that is not there, a pause and resume clear the mark; a tap on
 * the first row then stores the built-in id, closes the host once and marks the row again, and the
 * quick text panel has add-ons of that group to show.
 */
package app.keyboard.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import b.keyboard.R;
import app.keyboard.ui.sticker.StoreHostActivity;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.addons.quicktext.AddOn;
import com.android.inputmethod.common.addons.quicktext.AddOnRegistry;
import com.android.inputmethod.common.utils.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LocalEmojiFragmentTest {
    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    /**
     * A fresh install draws its default style selected. Once the stored style's package is gone,
     * a tap on this app's own style makes it the panel's again.
     */
    @Test
    public void tapSelectsTheEmojiStyleThatTheQuickTextPanelShows() throws Exception {
        ActivityController<StoreHostActivity> controller = Robolectric.buildActivity(StoreHostActivity.class).setup();
        StoreHostActivity host = controller.get();
        LocalEmojiFragment fragment = new LocalEmojiFragment();
        host.show(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.vf);
        // One row per registered package name, polled since the rows load asynchronously.
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildCount() == AddOnRegistry.getPackageNames().size()));
        // A selected row shows its oj view and draws a border wider than 0 on its ok image.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.oj).getVisibility());
        assertTrue(((RoundedImageView) list.getChildAt(0).findViewById(R.id.ok)).getBorderWidth() > 0);

        // The stored id names a package that is not installed.
        AppPreferences.setQuickTextEmojiId("com.example.emoji.removed");
        // Pause and resume make the fragment read the stored id again, so the first row loses its
        // mark.
        controller.pause().resume();
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.oj).getVisibility() == View.GONE));
        View card = list.getChildAt(0);
        card.performClick();
        assertEquals(AddOnRegistry.BUILT_IN_ID, AppPreferences.getQuickTextEmojiId());
        // One tap closes the host once, counted in its closed field.
        assertEquals(1, host.closed);
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.oj).getVisibility() == View.VISIBLE));
        // the panel's pages are the add-ons of the stored style (LoadPagesRunnable)
        int shown = 0;
        // Counts the add-ons whose groupId equals the stored id; at least one means the panel has
        // pages for the chosen style.
        for (AddOn addOn : AddOnRegistry.getAll()) {
            shown += AppPreferences.getQuickTextEmojiId().equals(addOn.groupId) ? 1 : 0;
        }
        assertTrue(shown > 0);
    }
}
