/*
 * Opens SettingTweaksActivity as its menu and follows each of four entries to its page, checking
 * the fragment in t3 and the title. On the last page, the keyboard-height bar is set and checked
 * against what Settings reads. A second test fills the cache with one 2048-byte file and clears it
 * from the menu, checking what remains on disk and the toast.
 */
package keyboard.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.latin.settings.AdvancedSettingsFragment;
import com.android.inputmethod.latin.settings.CorrectionSettingsFragment;
import com.android.inputmethod.latin.settings.GestureSettingsFragment;
import com.android.inputmethod.latin.settings.PreferencesSettingsFragment;
import com.android.inputmethod.latin.settings.Settings;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTweaksActivityTest {

    private static Activity open(Intent intent) {
        // setup takes the activity through create, start and resume, so its views are ready when
        // it is returned.
        return Robolectric.buildActivity(SettingTweaksActivity.class, intent).setup().get();
    }

    private static String title(Activity activity) {
        // Reads the page title from the view a2o.
        return ((TextView) activity.findViewById(R.id.a2o)).getText().toString();
    }

    @Test
    public void eachMenuEntryOpensItsPageAndAChangedPreferenceIsWhatSettingsReads() {
        Application app = RuntimeEnvironment.getApplication();
        // Settings is initialised first, so that Settings.getInstance() at the end has current
        // values to read.
        Settings.init(app);
        Activity menu = open(new Intent(app, SettingTweaksActivity.class));
        assertEquals("Keyboard settings", title(menu));

        // The three arrays line up by index: the entry view, the fragment class expected in t3,
        // and the title.
        int[] entries = {R.id.wn, R.id.wm, R.id.wl, R.id.wk};
        Class<?>[] pages = {PreferencesSettingsFragment.class, GestureSettingsFragment.class,
                CorrectionSettingsFragment.class, AdvancedSettingsFragment.class};
        String[] titles = {"Preferences", "Gesture typing", "Text correction", "Advanced"};
        Activity page = null;
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            // Robolectric only records a started activity, so the page is built from the recorded
            // intent. When the loop ends, page holds the last one, Advanced.
            page = open(shadowOf(menu).getNextStartedActivity());
            assertEquals(pages[i], page.getFragmentManager().findFragmentById(R.id.t3).getClass());
            assertEquals(titles[i], title(page));
        }

        // The advanced page's keyboard height: 50 % to 120 %, so 30 on the bar is 80 %.
        ((SeekBar) page.findViewById(R.id.seek_bar_preference_bar)).setProgress(30);
        // The 80 % becomes a scale of 0.8, compared within 0.001.
        assertEquals(0.8f, Settings.getInstance().getCurrent().mKeyboardHeightScale, 0.001f);
    }

    @Test
    public void clearCacheEmptiesTheCacheAndToastsItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 2048-byte file sits one folder down in the cache.
        File cached = new File(app.getCacheDir(), "image_cache/1.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }

        Activity menu = open(new Intent(app, SettingTweaksActivity.class));
        menu.findViewById(R.id.ea).performClick();

        // The folder inside the cache is gone, but the cache directory itself remains.
        assertFalse(cached.getParentFile().exists());
        assertTrue(app.getCacheDir().isDirectory());
        // 2048 bytes divided by 1024 gives 2.00, shown with two decimals in the toast.
        assertEquals("2.00 Kb was successfully cleaned", ShadowToast.getTextOfLatestToast());
    }
}
