/*
 * Exercises the editor's sound tab, index 3. The test downloads sound 601, checks that the skin's
 * soundPath points at its click.wav, and checks that a key press in the preview plays that file
 * through the activity's private soundPool. It then saves the skin, sets the keypress volume
 * preference to 0.3 in the started keyboard, and checks that a key press there plays the same file
 * at that volume. Private fields are read with Robolectric's ReflectionHelpers, so renaming
 * soundPool, mKeypressSound or mSoundPool breaks this test.
 */
package app.keyboard.ui.skin.sound;

import static app.keyboard.ui.skin.CustomSkinActivityTest.cell;
import static app.keyboard.ui.skin.CustomSkinActivityTest.showTab;
import static app.keyboard.ui.skin.CustomSkinActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivity;
import app.keyboard.ui.skin.CustomSkinActivityTest;
import app.keyboard.ui.skin.KeyboardPreview;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomSkinSoundsFragmentTest {
    @After
    public void tearDown() throws Exception {
        CustomSkinActivityTest.closeEditor();
    }

    @Test
    public void aStandInVoicePlaysOnKeyTapsAndOnTheSavedSkinsKeysAtTheKeypressVolume() throws Exception {
        CustomSkinActivity activity = CustomSkinActivityTest.openEditor().get();
        ((ViewPager) activity.findViewById(R.id.a3z)).setCurrentItem(3, false);
        // Switching the pager's page creates the sound fragment; the tab is only shown further
        // down.
        CustomSkinSoundsFragment fragment = StoreTestSupport.fragment(activity, CustomSkinSoundsFragment.class, f -> true);
        int shown = fragment.adapter.sounds.size();
        // The page parsed on the network thread (time enough here) reaches the list on the main
        // thread only.
        Thread.sleep(1000);
        // An unchanged count shows that the parsed page did not reach the adapter while the test
        // thread slept.
        assertEquals(shown, fragment.adapter.sounds.size());
        showTab(activity, 3);
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 2));
        // Position 0 comes before the sounds, so sound 601 is at position 1.
        assertEquals(601, fragment.adapter.sounds.get(1).soundId);

        // This tab's list uses recycler_view, not the vf id used by the other tabs.
        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.recycler_view), 1));
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> activity.skinParams.soundPath != null));
        assertTrue(activity.skinParams.soundPath.endsWith("sound/601/click.wav"));
        // Index 3 of favourIds belongs to this tab.
        assertEquals(601, activity.favourIds.get(3));
        // Closing the next one's download dialog before it lands leaves the selection where it was.
        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.recycler_view), 2));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_skin_download_close).performClick();
        assertEquals(1, fragment.adapter.selectedPosition);

        KeyboardTestSupport.press((KeyboardPreview) activity.findViewById(R.id.uw), ' ');
        // The editor keeps its own private SoundPool; its shadow records which file paths were
        // played.
        SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
        assertTrue(shadowOf(soundPool).wasPathPlayed(activity.skinParams.soundPath));

        // The path is kept before saving so the keyboard's playback can be looked up by it.
        String sound = activity.skinParams.soundPath;
        LatinIME ime = CustomSkinActivityTest.saveAndStartKeyboard(activity);
        // The volume is set after the keyboard starts and before the press, and the press is
        // expected to use it.
        PreferenceManager.getDefaultSharedPreferences(ime).edit()
                .putFloat(Settings.PREF_KEYPRESS_SOUND_VOLUME, 0.3f).commit();
        KeyboardTestSupport.press((MainKeyboardView) ime.getWindow().findViewById(R.id.keyboard_view), 'a');
        // The keyboard's pool is reached through LatinIME's mKeypressSound and then that object's
        // mSoundPool.
        SoundPool keyboardSounds = ReflectionHelpers.getField(ReflectionHelpers.getField(ime, "mKeypressSound"), "mSoundPool");
        // The first playback of the file must use exactly 0.3 as its left volume, with zero
        // tolerance.
        assertEquals(0.3f, shadowOf(keyboardSounds).getPathPlaybacks(sound).get(0).leftVolume, 0);
    }
}
