/*
 * Works LanguageManageActivity with en_US installed and enabled. It downloads es from its row in
 * the available part of the list and waits for the file. After a pause and resume it checks the es
 * row's name and size. It then checks enabling and disabling, and deletes es through a
 * confirmation dialog. Rows are found by adapter position, and the main looper is idled before
 * each lookup.
 */
package keyboard.ui.setting.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.keyboard.ui.StartTest;
import app.keyboard.ui.sticker.StoreTestSupport;
import b.keyboard.R;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageManageActivityTest {
    private LanguageManageActivity activity;

    @After
    public void tearDown() throws Exception {
        // StoreTestSupport.tearDown runs after the test, which starts StoreTestSupport's server
        // and file downloader.
        StoreTestSupport.tearDown();
    }

    /** The row at a position of the list: 0 is the installed title, then the installed languages,
     * the available title and the available languages (method.xml's order). */
    private View row(int position) {
        // Idling first lets the list bind its latest rows. findViewHolderForAdapterPosition gives
        // null for a row that isn't laid out, so a call on such a row would fail.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.language_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aDownloadedLanguageShowsItsSizeCanBeDisabledButNotTheLastAndDeleted() throws Exception {
        StartTest.setUpKeyboard(true);
        StoreTestSupport.server();
        StoreTestSupport.bindFileDownloader();
        AppPreferences.setLanguageInstalled("en_US", true);
        AppPreferences.setLanguageEnabled("en_US", true);
        // setup takes the activity through create, start and resume, after en_US has been stored
        // as installed and enabled.
        ActivityController<LanguageManageActivity> controller =
                Robolectric.buildActivity(LanguageManageActivity.class).setup();
        activity = controller.get();

        // Installed: en_US; available: en_GB, es, pt_BR.
        row(4).findViewById(R.id.language_download).performClick();
        StoreTestSupport.runStartedServices();
        File dict = DictionaryInfoUtils.getDictPath("es");
        assertTrue(StoreTestSupport.waitFor(dict::isFile));
        // The pause and resume come before the wait for es, now at installed index 1, to show a
        // size above zero.
        controller.pause().resume();
        assertTrue(StoreTestSupport.waitFor(() -> activity.installedItems.get(1).dictSize > 0));
        // es is now row 2, after en_US, and its info gives 29 B and 5 words.
        assertEquals("Spanish", ((TextView) row(2).findViewById(R.id.language_name)).getText().toString());
        assertEquals("29 B, 5 words", ((TextView) row(2).findViewById(R.id.language_info)).getText().toString());

        // es can be turned off, but en_US, then the one enabled language, stays on when clicked.
        row(2).findViewById(R.id.language_enabled).performClick();
        assertFalse(AppPreferences.isLanguageEnabled("es"));
        row(1).findViewById(R.id.language_enabled).performClick();
        assertTrue(AppPreferences.isLanguageEnabled("en_US"));

        // Deleting asks first. The positive button confirms, and idling runs the work that
        // follows.
        row(2).findViewById(R.id.language_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dict.exists());
        // One language is left installed, and es is expected back among the available items at
        // index 2.
        assertEquals(1, activity.installedItems.size());
        assertEquals("es", activity.availableItems.get(2).languageKey);
    }
}
