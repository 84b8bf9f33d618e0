/*
 * Checks that tapping the first row of FontTestFragment's list, shown inside StoreHostActivity,
 * stores the system font and the default cool font and leaves the host's closed count at 1. setUp
 * clears AppPreferences' cached preferences before each test, and StoreTestSupport.tearDown runs
 * after it.
 */
package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import app.keyboard.R;

import app.keyboard.ui.sticker.StoreHostActivity;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FontTestFragmentTest {
    @Before
    public void setUp() {
        // AppPreferences keeps the SharedPreferences of the test that used it first.
        ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void tapMakesTheSystemFontTheKeyboardsFont() throws Exception {
        // A different font is stored first, so the value asserted afterwards can only come from
        // the tap.
        PreferenceStore.getInstance().put("current_font_style", "Other.ttf");
        StoreHostActivity host = Robolectric.buildActivity(StoreHostActivity.class).setup().get();
        FontTestFragment fragment = new FontTestFragment();
        host.show(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.vf);
        // The list fills after the fragment is shown. The test fails if waitFor reports false
        // before a first row appears.
        assertTrue(StoreTestSupport.waitFor(() -> list.getChildCount() > 0));

        // The click goes to the R.id.ol view inside the first row, not to the row itself.
        list.getChildAt(0).findViewById(R.id.ol).performClick();
        assertEquals("default_system_font", PreferenceStore.getInstance().get("current_font_style", ""));
        assertEquals("cool_font_default", PreferenceStore.getInstance().get("current_cool_font_style", ""));
        assertEquals(1, host.closed);
    }
}
