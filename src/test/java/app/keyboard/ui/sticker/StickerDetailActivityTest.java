/*
 * Checks the sticker pack detail screen for a pack that is not yet on the device. Setup starts the
 * screen with a Gson-built StickerModel in its intent, hands the queued DownloadService intent to
 * a running service, and runs the main looper until the preview list holds stickers. The tests
 * then check three things: where the previewed files live, that adding the pack moves it from the
 * cache folder to the user folder and records its id, and that sharing a sticker sends a content
 * Uri.
 */
package app.keyboard.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import app.keyboard.R;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.AppPreferences;
import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerDetailActivityTest {
    private StickerDetailActivity activity;

    /** Opens pack 202 (not on this device) and waits until its download shows its stickers. */
    @Before
    public void openPackNotDownloaded() throws Exception {
        // The server is started before the activity so that the download this setup triggers has a
        // server to reach.
        StoreTestSupport.server();
        // FileDownloader needs its service bound before runStartedServices begins the download,
        // and Robolectric binds no service by itself.
        StoreTestSupport.bindFileDownloader();
        // The JSON carries id 202 and the zip's URL, and the tests find the pack's cache and user
        // folders by that same id.
        StickerModel model = new Gson().fromJson("{\"id\":202,\"name\":\"Frowns\",\"author_id\":31,\"author_name\":\"Ann\","
                + "\"icon\":\"https://www.stickers.example/files/images/sticker_202_icon.png\","
                + "\"url\":\"https://www.stickers.example/files/stickers/202.zip\"}", StickerModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerDetailActivity.class);
        intent.putExtra("sticker_model", model);
        // setup() takes the activity through create, start and resume, so any service intent it
        // starts on launch is already queued when this returns.
        activity = Robolectric.buildActivity(StickerDetailActivity.class, intent).setup().get();
        // Robolectric only records started services, so this delivers the queued DownloadService
        // intent and the download actually runs.
        StoreTestSupport.runStartedServices();
        RecyclerView grid = activity.findViewById(R.id.jh);
        // waitFor gives up after 20 s and returns false, so the assert then fails setup instead of
        // letting the tests read an empty list.
        assertTrue(StoreTestSupport.waitFor(() -> grid.getAdapter().getItemCount() >= 4));
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void packNotDownloadedIsDownloadedAndShowsItsStickers() {
        RecyclerView grid = activity.findViewById(R.id.jh);
        File first = ((StickerDetailActivity.PreviewAdapter) grid.getAdapter()).files.get(0);
        // A pack that has not been added yet is unpacked into the cache folder for its id, so the
        // first preview file's parent must be getCacheStickerFile(202).
        assertEquals(StickerFiles.getCacheStickerFile(202), first.getParentFile());
        assertTrue(activity.actionText.isShown());
    }

    @Test
    public void addingMovesThePackToUserAndRecordsItsId() throws Exception {
        activity.actionText.performClick();
        // the dialog's progress runs 3 s, then its ending 1 s; closing it adds the pack
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This click is what adds the pack, so it comes after the looper has run the dialog's 4 s;
        // no files have moved before it.
        ShadowDialog.getLatestDialog().findViewById(R.id.zk).performClick();

        assertTrue(StickerFiles.getUserStickerFile(202).isDirectory());
        assertFalse(StickerFiles.getCacheStickerFile(202).exists());
        // No other pack was added, so the recorded order is just the single id "202".
        assertEquals("202", AppPreferences.getStickerAddonSort());
        assertEquals(activity.getString(R.string.avz), activity.actionText.getText().toString());
    }

    @Test
    public void sharingAStickerSendsItAsAContentUri() {
        RecyclerView grid = activity.findViewById(R.id.jh);
        // A list that nobody lays out creates no children, so measuring it and laying it out in a
        // 1000 by 1000 box creates the view holder for position 0.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zd).performClick();

        // The share goes through a chooser, so the ACTION_SEND intent is found inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is compared with the app's string resource instead of a literal, so the
        // check follows whatever value that resource holds.
        assertEquals(activity.getString(R.string.ik), uri.getAuthority());
    }
}
