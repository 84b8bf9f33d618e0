package app.keyboard.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.sticker.StoreHostActivity;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewDialogTest {
    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void setActionSetsTheSystemWallpaper() throws Exception {
        ContentServer server = StoreTestSupport.server();
        int views = server.count("wallpapers", 1103, "views");
        StoreHostActivity activity = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.id = 1103;
        wallpaper.bigImage = "https://www.wallpaper-api.example/files/images/wallpaper_1103_big.png";

        WallpaperPreviewDialog.showPreviewDialog(activity, wallpaper);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView action = dialog.findViewById(R.id.ig);
        assertTrue(StoreTestSupport.waitFor(() -> action.getVisibility() == View.VISIBLE));
        action.performClick();
        FlikerProgressBar bar = dialog.findViewById(com.vivi.android.keyboard.R.id.download_bar);
        assertTrue(StoreTestSupport.waitFor(() -> bar.finished));
        bar.performClick();

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertTrue(StoreTestSupport.waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null));
        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(360, set.getWidth());
        assertEquals(640, set.getHeight());
        assertTrue(StoreTestSupport.waitFor(() -> activity.getString(R.string.bs).equals(ShadowToast.getTextOfLatestToast())));

        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> server.count("wallpapers", 1103, "views") == views + 1));
    }
}
