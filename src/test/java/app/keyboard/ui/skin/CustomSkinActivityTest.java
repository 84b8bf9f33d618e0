/*
 * Tests the custom skin editor and offers public static helpers that other test classes use to
 * drive it. openEditor starts the content server, binds the downloader, sets up the keyboard,
 * optionally marks the app rated and builds the editor as it is started from the application
 * context; the controller is kept in a static field that closeEditor destroys before resetting the
 * libraries, so every caller of openEditor must call closeEditor afterwards. The tests cover the
 * preview on the default skin and the user's theme given back while paused, a gallery photo
 * cropped to the keyboard's size as the background, a save that writes, applies and reports a
 * custom theme, the back confirmation, and a downloaded background folder.
 */
package app.keyboard.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.keyboard.R;
import app.keyboard.ui.StartTest;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.BitmapFileWriter;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThemeColors;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.LatinIME;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class CustomSkinActivityTest {
    /**
     * The editor last built by openEditor, shared with closeEditor; a second openEditor call
     * replaces it, so only the last one is destroyed there.
     */
    private static ActivityController<CustomSkinActivity> editor;

    /** The editor as SkinButtonClick starts it (application context, new task), the app rated. */
    public static ActivityController<CustomSkinActivity> openEditor() throws Exception {
        return openEditor(true);
    }

    /**
     * With false the rated flag is left as it is.
     */
    public static ActivityController<CustomSkinActivity> openEditor(boolean rated) throws Exception {
        // The server and downloader come first, as in the achievement pack check, so the editor's
        // requests and downloads are answered.
        StoreTestSupport.server();
        StoreTestSupport.bindFileDownloader();
        StartTest.setUpKeyboard(true);
        if (rated) {
            AppPreferences.setRatedInGooglePlay();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomSkinActivity.class);
        // A start from the application context needs a new task, as Android requires outside an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        editor = Robolectric.buildActivity(CustomSkinActivity.class, intent).setup();
        return editor;
    }

    /**
     * Destroys the test's editor, so that what other threads hand to the main looper later finds
     * no window to lay out; resets the libraries.
     */
    public static void closeEditor() throws Exception {
        if (editor != null) {
            // Pause, stop and destroy follow the Android lifecycle order; clearing the field makes
            // a second call only reset the libraries.
            editor.pause().stop().destroy();
            editor = null;
        }
        // Runs even when no editor was opened.
        StoreTestSupport.tearDown();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T showTab(CustomSkinActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.a3z)).setCurrentItem(index);
        // Idling lets the pager attach the page before its fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked: a caller that asks for the wrong fragment type gets a
        // ClassCastException where it uses the result.
        return (T) activity.tabFragments.get(index);
    }

    /** The cell at position once the list has laid it out. */
    public static View cell(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first gives an off-screen position a holder; layout happens on later frames,
        // so the holder is polled for.
        list.scrollToPosition(position);
        assertTrue(StoreTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger down and up on the view, a second after the last tap (ClickUtils drops quicker ones). */
    public static void tap(View view) {
        // Idling for a second also runs any main-thread tasks due in that time before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StoreTestSupport.tap(view);
    }

    /** Saves the skin (which applies it), then the keyboard comes up for an editor, laid out. */
    public static LatinIME saveAndStartKeyboard(CustomSkinActivity activity) throws Exception {
        // The save button k9; the editor finishes when the save is done, so isFinishing marks its
        // end.
        activity.findViewById(R.id.k9).performClick();
        assertTrue(StoreTestSupport.waitFor(activity::isFinishing));
        // A new service is built after the save, so it reads the applied theme when it is created.
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        // The input view is started for a new EditText and then laid out, so its keys have sizes.
        KeyboardTestSupport.layout(KeyboardTestSupport.startInputView(ime,
                new EditText(Robolectric.setupActivity(Activity.class))));
        return ime;
    }

    @After
    public void tearDown() throws Exception {
        CustomSkinActivityTest.closeEditor();
    }

    @Test
    public void previewsOnTheDefaultSkinAndGivesTheUsersThemeBackWhilePaused() throws Exception {
        // The user's own theme is set to blue before the editor opens, so there is a theme to give
        // back.
        AddonThemeUtils.applyTheme("blue", null);
        ActivityController<CustomSkinActivity> controller = openEditor();
        CustomSkinActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        // The preview holds 34 keys and is measured to the editor's keyboardWidth.
        assertEquals(34, activity.keyboardPreview.getKeyboard().getKeys().size());
        assertEquals(activity.keyboardWidth, activity.keyboardPreview.getMeasuredWidth());
        assertEquals(5, activity.tabFragments.size());
        // The user's theme is kept under before_into_custom_skin_theme_id while the keyboard wears
        // DefaultSkin.
        assertEquals("blue", PreferenceStore.getInstance().get("before_into_custom_skin_theme_id", (String) null));
        assertEquals("DefaultSkin", AppPreferences.getViviKeyboardThemeId());

        // Pausing gives blue back; resuming switches to DefaultSkin again.
        controller.pause();
        assertEquals("blue", AppPreferences.getViviKeyboardThemeId());
        controller.resume();
        assertEquals("DefaultSkin", AppPreferences.getViviKeyboardThemeId());
    }

    @Test
    public void galleryPhotoIsCroppedToTheKeyboardAndBecomesTheBackground() throws Exception {
        CustomSkinActivity activity = openEditor().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // For a keyboard W wide and a preview H high the photo is 2W by 3H, so the crop must both
        // scale and cut it.
        Bitmap picture = Bitmap.createBitmap(activity.keyboardWidth * 2, activity.previewHeight * 3, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF00897B);
        assertTrue(BitmapFileWriter.write(picture, photo));
        // Granted up front, so the gallery cell's tap goes on to the pick intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The gallery cell, and the gallery answering with the photo's URI.
        Fragment backgrounds = showTab(activity, 0);
        // Cell 0 of the first tab is the gallery cell.
        tap(cell((RecyclerView) backgrounds.getView().findViewById(R.id.vf), 0));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery answers with the photo's file URI, and the editor then starts the crop
        // screen for it.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SkinBgCropperActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the preview height in the KeyboardHeight extra.
        assertEquals(activity.previewHeight, crop.getIntExtra("KeyboardHeight", 0));

        SkinBgCropperActivity cropper = Robolectric.buildActivity(SkinBgCropperActivity.class, crop).setup().get();
        assertTrue(StoreTestSupport.waitFor(() -> cropper.cropView.getDrawable() != null));
        // The 2W-wide photo is shown at W, the keyboard's width.
        assertEquals(activity.keyboardWidth, cropper.cropView.getDrawable().getIntrinsicWidth());
        cropper.findViewById(R.id.skin_bg_cropper_ok).performClick();
        assertTrue(StoreTestSupport.waitFor(cropper::isFinishing));
        Intent result = shadowOf(cropper).getResultIntent();
        String cropped = result.getStringExtra("CopperImagePath");
        // The cropped file is named by digits only and ends in .png.
        assertTrue(cropped.matches(".*/\\d+\\.png"));

        // The crop result goes back to the editor, which sets the background path asynchronously.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, result);
        assertTrue(StoreTestSupport.waitFor(() -> cropped.equals(activity.skinParams.backgroundPath)));
        Bitmap background = android.graphics.BitmapFactory.decodeFile(cropped);
        // The saved background is exactly W by H, the keyboard's width and the preview's height.
        assertEquals(activity.keyboardWidth, background.getWidth());
        assertEquals(activity.previewHeight, background.getHeight());
    }

    @Test
    public void saveWritesACustomThemeThatTheThemesListFindsAndTheKeyboardWears() throws Exception {
        CustomSkinActivity activity = openEditor().get();
        activity.findViewById(R.id.k9).performClick();
        assertTrue(StoreTestSupport.waitFor(activity::isFinishing));

        // getMoreThemes lists the custom themes; after one save there is exactly one.
        List<ThemeAddOn> custom = AddonThemeUtils.getMoreThemes();
        assertEquals(1, custom.size());
        String id = custom.get(0).id;
        assertTrue(ThemeColors.getPreviewFile(id).isFile());
        // Saving also applies the new theme, so the keyboard's key and board backgrounds are set.
        assertEquals(id, AppPreferences.getViviKeyboardThemeId());
        assertNotNull(AddonKeyboardTheme.getInstance().keyBackground);
        assertNotNull(AddonKeyboardTheme.getInstance().keyboardBackground);
        // The diy counter goes from its default 0 to 1, stored as a long.
        assertEquals(1L, (long) PreferenceStore.getInstance().get("achievement_count_diy_theme", 0L));
        ContentServer server = StoreTestSupport.server();
        // The favour is reported through a started service, so services are run and the server
        // polled until it has counted one.
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> server.count("effects", 0, "favours") == 1));
    }

    @Test
    public void backAsksFirstAndLeavesOnlyWhenToldTo() throws Exception {
        CustomSkinActivity activity = openEditor().get();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button keeps the editor open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The negative button is the one that finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadedBackgroundLoadsPastTheIniBesideIt() throws Exception {
        CustomSkinActivity activity = openEditor().get();
        // A downloaded background folder holding an empty a.ini beside a 40 by 30 b.png.
        File dir = new File(StorageDirs.getBaseDir(), "background/9");
        assertTrue(new File(dir, "a.ini").getParentFile().mkdirs());
        assertTrue(new File(dir, "a.ini").createNewFile());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        assertTrue(BitmapFileWriter.write(picture, new File(dir, "b.png")));

        // The editor must take the picture from the folder and not the ini file next to it.
        activity.onBackgroundDownloaded(dir);
        assertTrue(StoreTestSupport.waitFor(() -> activity.skinParams.backgroundPath != null));
        // The path is set asynchronously, so it is polled for and must end in b.png.
        assertTrue(activity.skinParams.backgroundPath.endsWith("b.png"));
    }
}
