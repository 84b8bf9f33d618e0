/*
 * Exercises the editor's font tab, index 2. The test downloads font 501 and checks that its file
 * becomes the skin's typeface and the preview's key typeface. It then touches the hue bar and
 * checks that the colour it picks reaches the preview's labels, the skin's colours and its button
 * tint. Finally it saves the skin and checks that the started keyboard's suggestion strip tints
 * its setting and clear keys the same way and draws a bitmap background. As in the other tab
 * tests, the list is first compared across a sleep to show that items reach it only through the
 * main looper.
 */
package app.keyboard.ui.skin.font;

import static app.keyboard.ui.skin.CustomSkinActivityTest.cell;
import static app.keyboard.ui.skin.CustomSkinActivityTest.showTab;
import static app.keyboard.ui.skin.CustomSkinActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import app.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivity;
import app.keyboard.ui.skin.CustomSkinActivityTest;
import app.keyboard.ui.skin.KeyboardPreview;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.view.seekbar.FixCrashSeekBar;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomSkinFontsFragmentTest {
    @After
    public void tearDown() throws Exception {
        CustomSkinActivityTest.closeEditor();
    }

    @Test
    public void aStandInFontAndAHueColourTheLabelsAndTheSavedSkinsStrip() throws Exception {
        CustomSkinActivity activity = CustomSkinActivityTest.openEditor().get();
        KeyboardPreview preview = (KeyboardPreview) activity.findViewById(R.id.uw);
        ((ViewPager) activity.findViewById(R.id.a3z)).setCurrentItem(2, false);
        // Switching the pager's page creates the font fragment without showing the tab through
        // showTab.
        CustomSkinFontsFragment fragment = StoreTestSupport.fragment(activity, CustomSkinFontsFragment.class, f -> true);
        int shown = fragment.adapter.items.size();
        // The page parsed on the network thread (time enough here) reaches the list on the main
        // thread only.
        Thread.sleep(1000);
        // An unchanged count shows that the parsed page did not reach the adapter while the test
        // thread slept.
        assertEquals(shown, fragment.adapter.items.size());
        showTab(activity, 2);
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 2));
        // Position 0 comes before the fonts, so font 501 is at position 1.
        assertEquals(501, fragment.adapter.items.get(1).fontId);

        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.vf), 1));
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> activity.skinParams.typefacePath != null));
        assertTrue(activity.skinParams.typefacePath.endsWith("font/501/font.ttf"));
        // The downloaded font must also be loaded into the preview's theme, not only recorded as a
        // path.
        assertNotNull(preview.mViViKeyboardTheme.keyTypeface);
        // Index 2 of favourIds belongs to this tab.
        assertEquals(501, activity.favourIds.get(2));
        // Closing the next one's download dialog before it lands leaves the selection where it was.
        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.vf), 2));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_skin_download_close).performClick();
        assertEquals(1, fragment.adapter.selectedPosition);

        // A touch at the hue bar's start: red labels, and the strip's keys tinted the same.
        FixCrashSeekBar hue = (FixCrashSeekBar) fragment.getView().findViewById(R.id.kr);
        // The touch is an ACTION_DOWN at x 0, the bar's start, and y 5, with down and event times
        // both 0.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5, 0));
        assertEquals(0xFFFF0000, preview.mViViKeyboardTheme.keyTextColor);
        // hueIndex ends up holding the picked colour itself, 0xFFFF0000, not a position on the
        // bar.
        assertEquals(0xFFFF0000, activity.skinParams.colors.hueIndex);
        assertEquals(0xFFFF0000, activity.skinParams.buttonTint.getDefaultColor());

        // Saving starts the keyboard, and its suggestion strip must pick up the tint chosen in the
        // editor.
        SuggestionStripView strip = (SuggestionStripView) CustomSkinActivityTest.saveAndStartKeyboard(activity)
                .getSuggestionStripView();
        assertEquals(0xFFFF0000, strip.mSettingKey.getSupportImageTintList().getDefaultColor());
        assertEquals(0xFFFF0000, strip.mClearKey.getSupportImageTintList().getDefaultColor());
        // The strip's background must be a BitmapDrawable.
        assertTrue(strip.getBackground() instanceof BitmapDrawable);
    }
}
