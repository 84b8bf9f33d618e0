/*
 * Checks the screen for stickers the user adds from photos. Before each test the screen is opened
 * with storage read permission granted. The add tile's menu listener is used to send an
 * ACTION_PICK request, and a file written to the cache directory is returned as the picked photo.
 * One test checks that the sticker lands in the add directory, is named in the custom sticker
 * order and can be shared through a chooser. The other selects it in pick mode, deletes it after
 * confirmation and checks that the file, its order entry and the mode are all cleared.
 */
package app.keyboard.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import app.keyboard.R;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.ImagePickUtils;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.StorageDirs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerAddActivityTest {
    /**
     * Set afresh by addPhoto before each test.
     */
    private StickerAddActivity activity;

    /** The screen, and a photo picked from the album through its add tile's menu. */
    @Before
    public void addPhoto() throws Exception {
        // Read permission is granted up front, so the pick request is sent rather than a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(StickerAddActivity.class).setup().get();
        // One child means only the add tile is shown, before any photo exists.
        assertTrue(StoreTestSupport.waitFor(() -> activity.adapter != null && activity.recyclerView.getChildCount() == 1));

        // The menu item with id 1 is the one that sends the pick request asserted below.
        new StickerMenuListener(activity).onMenuItemClick(new RoboMenuItem(1));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = StorageDirs.createCacheFile(".png");
        IoUtils.writeText(new FileOutputStream(photo), "photo");
        // The picked file contains only the text "photo"; returning it as the result makes the
        // screen add it as a sticker.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void addedPhotoIsListedAndShares() throws Exception {
        // Two items: the new sticker and the add tile.
        assertEquals(2, activity.adapter.getItemCount());
        File sticker = activity.adapter.items.get(0).file;
        assertEquals(StickerFiles.getAddDir(), sticker.getParentFile());
        // With one sticker, the stored order is just that file's name.
        assertEquals(sticker.getName(), AppPreferences.getCustomStickerSort());

        assertTrue(StoreTestSupport.waitFor(() -> activity.recyclerView.getChildCount() == 2));
        activity.recyclerView.getChildAt(0).performClick();
        StickerShareDialog dialog = (StickerShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.zd).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream's URI ends with the sticker's file name, so the copied file itself is
        // what gets sent.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(sticker.getName()));
    }

    @Test
    public void pickedStickersAreDeleted() throws Exception {
        File sticker = activity.adapter.items.get(0).file;
        assertTrue(StoreTestSupport.waitFor(() -> activity.recyclerView.getChildCount() == 2));
        // A long press switches mode to 1; the click that follows picks the sticker instead of
        // opening the share dialog.
        activity.recyclerView.getChildAt(0).performLongClick();
        assertEquals(1, activity.mode);
        activity.recyclerView.getChildAt(0).performClick();
        activity.findViewById(R.id.sticker_add_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion posts work to the main looper, which must run before the results are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sticker.exists());
        // Removing the only sticker leaves the stored order empty.
        assertEquals("", AppPreferences.getCustomStickerSort());
        assertEquals(1, activity.adapter.getItemCount());
        // After deleting, the screen is back in mode 0 with only the add tile listed.
        assertEquals(0, activity.mode);
    }
}
