/*
 * Drives a WallpaperCategoryActivity page from start to finish against the ContentServer. The
 * activity is started with the extras a tab card sends, and the test waits until the
 * WallpaperCategoryFragment's adapter has items. It then taps the first wallpaper, presses the
 * preview dialog's action and, once it finishes, the download bar. Finally it checks the system
 * wallpaper bitmap, the toast and the server's view counter for wallpaper 1103. The counter is
 * read before anything opens, so the test holds for whatever count the server starts with.
 */
package app.keyboard.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewDialogTest {
    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    /** A tap on a category page's wallpaper previews it (one view counted); Set sets it. */
    @Test
    public void setActionSetsTheSystemWallpaper() throws Exception {
        ContentServer server = StoreTestSupport.server();
        // Baseline view count for wallpaper 1103; the checks at the end compare against views + 1.
        int views = server.count("wallpapers", 1103, "views");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCategoryActivity.class);
        // The list extra is JSON holding the single category 12, which is also the current id.
        intent.putExtra("wallpaper_category_list_text", "[{\"id\":12,\"name\":\"Bright\"}]");
        intent.putExtra("wallpaper_category_current_id", 12);
        WallpaperCategoryActivity activity = Robolectric.buildActivity(WallpaperCategoryActivity.class, intent).setup().get();
        // A one-element array, because the waitFor lambda can only capture effectively final
        // locals; the lambda stores the fragment it finds in it.
        WallpaperCategoryFragment[] page = new WallpaperCategoryFragment[1];
        assertTrue(StoreTestSupport.waitFor(() -> {
            // Looked up again on each poll, since the page fragment and its adapter appear only
            // after the activity has set up.
            page[0] = StoreTestSupport.fragment(activity, WallpaperCategoryFragment.class, f -> f.adapter != null);
            return page[0] != null && page[0].adapter.getItemCount() > 0;
        }));
        RecyclerView list = page[0].getView().findViewById(R.id.vf);
        assertTrue(StoreTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        // The first row is wallpaper 1103, the id whose view counter the test tracks.
        assertEquals(1103, page[0].adapter.categories.get(0).id);
        ((WallpaperCategoryAdapter.WallpaperHolder) list.findViewHolderForAdapterPosition(0)).imageView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView action = dialog.findViewById(R.id.ig);
        // The action is clicked only once it is VISIBLE.
        assertTrue(StoreTestSupport.waitFor(() -> action.getVisibility() == View.VISIBLE));
        action.performClick();
        FlikerProgressBar bar = dialog.findViewById(com.vivi.android.keyboard.R.id.download_bar);
        // The bar is clicked only after its finished flag is set, which is the step that sets the
        // wallpaper.
        assertTrue(StoreTestSupport.waitFor(() -> bar.finished));
        bar.performClick();

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertTrue(StoreTestSupport.waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null));
        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The bitmap given to WallpaperManager is expected to be 360 by 640 pixels.
        assertEquals(360, set.getWidth());
        assertEquals(640, set.getHeight());
        assertTrue(StoreTestSupport.waitFor(() -> activity.getString(R.string.bs).equals(ShadowToast.getTextOfLatestToast())));

        // Robolectric records started services without running them, so the view report runs only
        // when runStartedServices runs them.
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> server.count("wallpapers", 1103, "views") == views + 1));
        // and no second one
        Thread.sleep(500);
        assertEquals(views + 1, server.count("wallpapers", 1103, "views"));
    }
}
