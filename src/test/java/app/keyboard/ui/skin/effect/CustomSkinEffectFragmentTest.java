/*
 * Exercises the editor's effect tab, index 4, and checks that the chosen effect is drawn on
 * pressed keys in both the editor's preview and the keyboard started from the saved skin. The
 * fragment is created by switching the ViewPager, and its list is compared before and after a
 * one-second sleep. Then showTab brings in the first page. A tap downloads effect 401 through the
 * started service. The helper middleOfKey renders a keyboard view to a bitmap and reads a key's
 * centre pixel, which is compared with EFFECT while the key is pressed and after the main looper
 * has advanced one second.
 */
package app.keyboard.ui.skin.effect;

import static app.keyboard.ui.skin.CustomSkinActivityTest.cell;
import static app.keyboard.ui.skin.CustomSkinActivityTest.showTab;
import static app.keyboard.ui.skin.CustomSkinActivityTest.tap;
import static com.android.inputmethod.latin.KeyboardTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivity;
import app.keyboard.ui.skin.CustomSkinActivityTest;
import app.keyboard.ui.skin.KeyboardPreview;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.KeyboardTestSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomSkinEffectFragmentTest {
    /** The stand-in effect 401's colour. */
    private static final int EFFECT = 0xFFFFEE58;

    @After
    public void tearDown() throws Exception {
        CustomSkinActivityTest.closeEditor();
    }

    /** The colour the view draws now at the middle of the key with the code. */
    private static int middleOfKey(MainKeyboardView view, int code) {
        // The bitmap is sized to the keyboard's occupied area; a key at x 10, width 40, y 0,
        // height 60 is sampled at (30, 30).
        Bitmap bitmap = Bitmap.createBitmap(view.getKeyboard().mOccupiedWidth, view.getKeyboard().mOccupiedHeight,
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        KeyboardKey key = KeyboardTestSupport.key(view, code);
        return bitmap.getPixel(key.getX() + key.getWidth() / 2, key.getY() + key.getHeight() / 2);
    }

    @Test
    public void theFifthTabsStandInEffectShowsOnPressedKeysOfThePreviewAndTheSavedSkin() throws Exception {
        CustomSkinActivity activity = CustomSkinActivityTest.openEditor().get();
        ((ViewPager) activity.findViewById(R.id.a3z)).setCurrentItem(4, false);
        // Switching the pager's page creates the effect fragment, which the test then finds among
        // the activity's fragments; the tab is not shown through showTab yet.
        CustomSkinEffectFragment fragment = StoreTestSupport.fragment(activity, CustomSkinEffectFragment.class, f -> true);
        int shown = fragment.adapter.items.size();
        // The page parsed on the network thread (time enough here) reaches the list on the main
        // thread only.
        Thread.sleep(1000);
        // An unchanged count proves that sleeping on the test thread does not deliver the parsed
        // page.
        assertEquals(shown, fragment.adapter.items.size());
        // Only after the tab is shown does waitFor see the first page arrive.
        showTab(activity, 4);
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 2));
        // Position 0 comes before the first effect, so effect 401 is at position 1.
        assertEquals(401, fragment.adapter.items.get(1).id);

        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.vf), 1));
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> activity.skinParams.effectPath != null));
        assertTrue(activity.skinParams.effectPath.endsWith("effect/401/effect.png"));
        // Index 4 of favourIds belongs to this tab.
        assertEquals(401, activity.favourIds.get(4));
        // Closing the next one's download dialog before it lands leaves the selection where it was.
        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.vf), 2));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_skin_download_close).performClick();
        // The effect adapter tracks its choice in selectedIndex, which stays at the downloaded
        // effect.
        assertEquals(1, fragment.adapter.selectedIndex);
        KeyboardPreview preview = (KeyboardPreview) activity.findViewById(R.id.uw);
        // Pressing space should draw the effect colour over the key's centre at once.
        press(preview, ' ');
        assertEquals(EFFECT, middleOfKey(preview, ' '));
        // After one second of main-looper time, the effect no longer covers the key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(EFFECT, middleOfKey(preview, ' '));

        // Saving starts the keyboard with the new skin, and its key view must show the same colour
        // on a pressed key.
        MainKeyboardView keyboard = (MainKeyboardView) CustomSkinActivityTest.saveAndStartKeyboard(activity)
                .getWindow().findViewById(R.id.keyboard_view);
        press(keyboard, 'a');
        assertEquals(EFFECT, middleOfKey(keyboard, 'a'));
    }
}
