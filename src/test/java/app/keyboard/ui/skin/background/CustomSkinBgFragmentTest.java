/*
 * Exercises the editor's background tab, index 0, against the local ContentServer. The first test
 * waits for the tab's first page and taps the first downloadable background. It then runs the
 * queued download service and checks the resulting path, the tab's favourite id and the selection.
 * It also checks that closing a second download's dialog keeps the old selection and that the
 * server records one download. The second test marks backgrounds locked through the
 * custom_skin_unlock_index preference and checks that a tap opens a dialog without queuing a
 * service.
 */
package app.keyboard.ui.skin.background;

import static app.keyboard.ui.skin.CustomSkinActivityTest.cell;
import static app.keyboard.ui.skin.CustomSkinActivityTest.showTab;
import static app.keyboard.ui.skin.CustomSkinActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivity;
import app.keyboard.ui.skin.CustomSkinActivityTest;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class CustomSkinBgFragmentTest {
    @After
    public void tearDown() throws Exception {
        CustomSkinActivityTest.closeEditor();
    }

    @Test
    public void aStandInBackgroundDownloadsAndBecomesTheBackground() throws Exception {
        // The server is started before the editor opens, so the tab's first request has something
        // to answer it.
        ContentServer server = StoreTestSupport.server();
        CustomSkinActivity activity = CustomSkinActivityTest.openEditor().get();
        CustomSkinBgFragment fragment = showTab(activity, 0);
        // The tests take page == 2 as the sign that the first page of items has arrived; waitFor
        // polls until then.
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 2));
        // Gallery, camera and no-background cells, then the backgrounds.
        assertEquals(301, fragment.adapter.items.get(3).backgroundId);

        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.vf), 3));
        // Robolectric only records started services, so the download runs here, and only after
        // that can backgroundPath be set.
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> activity.skinParams.backgroundPath != null));
        assertTrue(activity.skinParams.backgroundPath.endsWith("background/301/background.png"));
        // favourIds is indexed by tab position: 0 for backgrounds, as here, and 2, 3 and 4 in the
        // font, sound and effect tests.
        assertEquals(301, activity.favourIds.get(0));
        assertTrue(StoreTestSupport.waitFor(() -> fragment.adapter.selectedPosition == 3));
        // Closing the next one's download dialog before it lands leaves the selection where it was.
        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.vf), 4));
        // Dismisses the download dialog for position 4 before its file arrives.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_skin_download_close).performClick();
        assertEquals(3, fragment.adapter.selectedPosition);
        // The count is sent in the background.
        assertTrue(StoreTestSupport.waitFor(() -> server.count("backgrounds", 301, "download") == 1));
    }

    @Test
    public void theLockedBackgroundAsksForARatingInsteadOfDownloading() throws Exception {
        AppPreferences.ensurePreferences();
        // With the unlock index at 0, the first background is locked, which shows as viewType 9 at
        // position 3 below.
        AppPreferences.preferences.edit().putInt("custom_skin_unlock_index", 0).commit();
        CustomSkinActivity activity = CustomSkinActivityTest.openEditor(false).get();
        CustomSkinBgFragment fragment = showTab(activity, 0);
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 2));
        assertEquals(9, fragment.adapter.items.get(3).viewType);

        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.vf), 3));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No service was queued, so the tap started no download.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        // The tab's favourite stays 0 because nothing was chosen.
        assertEquals(0, activity.favourIds.get(0));
    }
}
