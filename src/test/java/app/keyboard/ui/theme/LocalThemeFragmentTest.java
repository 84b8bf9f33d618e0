/*
 * Checks the local themes tab. Setup writes a small PNG as a downloaded theme's data file and
 * creates a custom_1 skin folder holding an empty preview file. It then shows a new
 * LocalThemeFragment in StoreHostActivity and waits until the list lays out a child. ids() turns
 * the adapter's items into strings so the tests can compare order and content. One test taps the
 * downloaded theme and checks what applying it changed; the other deletes it through the adapter's
 * menu handler.
 */
package app.keyboard.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivityTest;
import app.keyboard.ui.sticker.StoreHostActivity;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThemeColors;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class LocalThemeFragmentTest {
    /**
     * The downloaded theme's id: setup writes its data file under this id, and both tests find its
     * list position by it.
     */
    private static final String DOWNLOADED = "4b79eb32-b271-46eb-9218-451fbc101";
    private StoreHostActivity host;
    private LocalThemeFragment fragment;
    private RecyclerView list;

    /** A downloaded theme (its picture as the data file) and a custom skin, and the tab showing them. */
    @Before
    public void showTab() throws Exception {
        // An 8 by 6 RGB picture is enough for the keyboard to load a background from the data file
        // once the theme is applied.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", ThemeFiles.getDataFile(DOWNLOADED));
        File skin = new File(StorageDirs.getRootDir(), "custom_1");
        // mkdirs returns false if the folder already exists, so this also checks that no custom_1
        // skin was left from before.
        assertTrue(skin.mkdirs() && ThemeColors.getPreviewFileInDir(skin).createNewFile());
        host = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        fragment = new LocalThemeFragment();
        host.show(fragment);
        list = fragment.getView().findViewById(R.id.vf);
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildCount() > 0));
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (ThemeListItem item : fragment.adapter.items) {
            // Rows with no addOn are written as "#" plus their view type, so that rows and theme
            // ids can be compared as strings in one list.
            ids.add(item.addOn == null ? "#" + item.viewType : item.addOn.id);
        }
        return ids;
    }

    @Test
    public void listsBuiltInDownloadedAndCustomThemesAndATapAppliesOne() throws Exception {
        List<String> ids = ids();
        // The expected order is a type-1 row, a type-4 row, the custom skin, and another type-1
        // row ahead of the themes.
        assertEquals("#1", ids.get(0));
        assertEquals("#4", ids.get(1));
        assertEquals("custom_1", ids.get(2));
        assertEquals("#1", ids.get(3));
        assertTrue(ids.contains(AddonThemeUtils.getDefaultThemeId()));
        assertFalse(ids.contains("DefaultSkin"));

        int position = ids.indexOf(DOWNLOADED);
        CustomSkinActivityTest.cell(list, position).performClick();
        assertEquals(DOWNLOADED, AppPreferences.getViviKeyboardThemeId());
        // the keyboard wears the downloaded theme's picture
        assertNotNull(AddonKeyboardTheme.getInstance().keyboardBackground);
        // Applying a theme calls the host's onClose exactly once.
        assertEquals(1, host.closed);
        assertEquals(DOWNLOADED, fragment.adapter.selectedTheme);
    }

    @Test
    public void menuDeletesADownloadedTheme() {
        int position = ids().indexOf(DOWNLOADED);
        int count = fragment.adapter.getItemCount();
        // The menu handler is called directly with a RoboMenuItem of id 1, the delete item, so no
        // popup has to be shown.
        fragment.adapter.handleMenuItem(fragment.adapter.items.get(position).addOn, position, new RoboMenuItem(1));
        assertFalse(ThemeFiles.getDataFile(DOWNLOADED).exists());
        // Deleting removes exactly one row, and no other entry with this id remains.
        assertEquals(count - 1, fragment.adapter.getItemCount());
        assertFalse(ids().contains(DOWNLOADED));
    }
}
