/*
 * Checks the list of downloaded sticker packs on a StoreHostActivity. Two pack folders are written
 * as a download would leave them, with their order stored in the sticker sort preference. The test
 * then checks, in order, that the list shows them, that a tap opens the pack's detail with its
 * model, and that a long press enters edit mode. It then checks that a move rewrites the stored
 * order, and that deleting a pack removes its user folder and its id from the order while a cache
 * folder for it exists. Last, exitEditMode returns true once and then false.
 */
package app.keyboard.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalStickerFragmentTest {
    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    /** A pack as a download leaves it: its folder under user/ with sticker.json. */
    private static void downloadedPack(int id) throws Exception {
        // mkdirs must succeed, so the pack folder must not exist before the test.
        File pack = StickerFiles.getUserStickerFile(id);
        assertTrue(pack.mkdirs());
        // The JSON carries only the id and a name of "Pack <id>", which the list shows.
        IoUtils.writeText(new FileOutputStream(new File(pack, "sticker.json")),
                "{\"id\": " + id + ", \"name\": \"Pack " + id + "\"}");
    }

    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null while the row is not laid out, which lets waitFor keep polling instead of
        // failing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.local_sticker_name)).getText().toString();
    }

    @Test
    public void downloadedPacksShowReorderAndDelete() throws Exception {
        downloadedPack(201);
        downloadedPack(202);
        // The stored order is a comma-separated list of pack ids, read back below after each
        // change.
        AppPreferences.setStickerAddonSort("201,202");
        StoreHostActivity host = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        LocalStickerFragment fragment = new LocalStickerFragment();
        host.show(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.vf);
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildCount() == 2));
        assertEquals("Pack 201", name(list, 0));

        // a tap opens the pack's detail; a long press enters edit mode
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StickerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole StickerModel under sticker_model.
        assertEquals(201, ((StickerModel) detail.getSerializableExtra("sticker_model")).getId());
        list.getChildAt(0).performLongClick();
        // editMode is 1 after the long press; exitEditMode below brings it back.
        assertEquals(1, fragment.editMode);

        // a drag step (ItemTouchHelper's move) stores the new order
        fragment.adapter.onItemMove(0, 1);
        assertEquals("202,201", AppPreferences.getStickerAddonSort());
        // The stored order changes at once, but the rows are rebound later, so the first row is
        // polled.
        assertTrue(StoreTestSupport.waitFor(() -> "Pack 202".equals(name(list, 0))));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.local_sticker_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion posts work to the main looper, which must run before the count and files
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("201", AppPreferences.getStickerAddonSort());
        assertFalse(StickerFiles.getUserStickerFile(202).exists());
        // The deleted pack's user folder is gone, but a cache folder for 202 exists.
        assertTrue(StickerFiles.getCacheStickerFile(202).isDirectory());

        assertTrue(fragment.exitEditMode());
        // The first call leaves edit mode and returns true; with edit mode already off, the second
        // returns false.
        assertFalse(fragment.exitEditMode());
    }
}
