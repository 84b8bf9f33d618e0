/*
 * Robolectric test of tab 1 of the custom skin editor, whose list offers key corners and styles.
 * Tapping a cell rebuilds the preview keyboard's key backgrounds and writes the choice into the
 * activity's skinParams.
 */
package keyboard.ui.skin.button;

import static app.keyboard.ui.skin.CustomSkinActivityTest.cell;
import static app.keyboard.ui.skin.CustomSkinActivityTest.showTab;
import static app.keyboard.ui.skin.CustomSkinActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivity;
import app.keyboard.ui.skin.CustomSkinActivityTest;
import app.keyboard.ui.skin.KeyboardPreview;
import app.keyboard.ui.sticker.StoreTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSkinBtnFragmentTest {
    /**
     * Closes the editor that openEditor() opened, so that each test starts fresh.
     */
    @After
    public void tearDown() throws Exception {
        CustomSkinActivityTest.closeEditor();
    }

    @Test
    public void aStyleAndACornerRebuildTheKeys() throws Exception {
        CustomSkinActivity activity = CustomSkinActivityTest.openEditor().get();
        KeyboardPreview preview = (KeyboardPreview) activity.findViewById(R.id.uw);
        CustomSkinBtnFragment fragment = showTab(activity, 1);
        // Showing tab 0 and then tab 1 again checks that returning to the tab does not add its
        // rows a second time.
        showTab(activity, 0);
        showTab(activity, 1);
        // A header, five corners, a header, four styles: once, however often the tab shows.
        assertEquals(11, fragment.adapter.getItemCount());
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.vf);
        // Kept so the next check can show that the tap built a new drawable instead of keeping the
        // old one.
        Drawable before = preview.mViViKeyboardTheme.keyBackground;

        // Cell 8 is the second style, since style rows take positions 7 to 10 after the header at
        // 6.
        tap(cell(list, 8));
        assertNotSame(before, preview.mViViKeyboardTheme.keyBackground);
        // The preview and the saved skin parameters hold the very same drawable.
        assertSame(preview.mViViKeyboardTheme.keyBackground, activity.skinParams.keyBackground);
        assertSame(preview.mViViKeyboardTheme.functionalKeyBackground, preview.mViViKeyboardTheme.enterKeyBackground);
        assertEquals("n,16,18,20,24", activity.skinParams.keyNinePatch);

        // The first corner is none: see-through keys, with no nine-patch sizes.
        tap(cell(list, 1));
        assertNull(activity.skinParams.keyNinePatch);
        // The adapter marks the tapped cell as checked.
        assertEquals(1, fragment.adapter.checkedPosition);
    }
}
