/*
 * Checks the notice strip that a LatinIME input view shows above its keys. Tapping its title opens
 * SettingTweaksActivity on page 10 and removes the strip. A new input view shows the notice again.
 * Tapping the view ev removes it for good, through a stored preference. Each input view is moved
 * into a plain activity, because Robolectric can't show the input method's own window. A static
 * show count that outlives a test is reset by reflection.
 */
package com.android.inputmethod.common.utils.importantnotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.LatinIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import keyboard.ui.setting.SettingTweaksActivity;

@RunWith(RobolectricTestRunner.class)
public class ImportantNoticeViewTest {
    private Activity activity;

    @Before
    public void forgetTheCountOfAnEarlierTest() {
        // The static count would carry over between tests in the same JVM, so it is put back to -1
        // before each one.
        ReflectionHelpers.setStaticField(ImportantNoticeView.class, "noticeShowCount", -1);
        activity = Robolectric.setupActivity(Activity.class);
    }

    /** The keyboard's input view in a window (Robolectric can't show the input method's own). */
    private ViewGroup showInputView(LatinIME ime) {
        ViewGroup inputView = (ViewGroup) KeyboardTestSupport.startInputView(ime, new EditText(activity));
        ((ViewGroup) inputView.getParent()).removeView(inputView);
        activity.setContentView(inputView);
        // Runs the main looper's pending work, so that views posted after showing are in place
        // when the caller searches.
        shadowOf(activity.getMainLooper()).idle();
        return inputView;
    }

    @Test
    public void theStripShowsTheNoticeOverTheKeysItsTitleOpensTheSettingsItsCloseEndsIt() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        ViewGroup inputView = showInputView(ime);
        // The notice is expected in the input view's first child, with its title view a1r showing
        // the suggest-contacts notice text.
        TextView title = inputView.getChildAt(0).findViewById(R.id.a1r);
        assertEquals(activity.getString(R.string.important_notice_suggest_contacts), title.getText().toString());

        // The click must start SettingTweaksActivity with SETTING_PAGE 10, and the title must then
        // be gone from the view tree.
        title.performClick();
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingTweaksActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10, started.getIntExtra("SETTING_PAGE", 0));
        assertTrue(inputView.findViewById(R.id.a1r) == null);

        // The next input view shows it again, until its close icon is tapped.
        inputView = showInputView(Robolectric.buildService(LatinIME.class).create().get());
        inputView.findViewById(R.id.ev).performClick();
        assertTrue(inputView.findViewById(R.id.ev) == null);
        // After ev is clicked, the test expects 106 to be stored under
        // pref_show_important_notice_time.
        assertEquals(106, PreferenceStore.getInstance().get("pref_show_important_notice_time", 0));
        // The count is reset once more, so the last view's answer rests on what was stored; that
        // new input view must show no title.
        ReflectionHelpers.setStaticField(ImportantNoticeView.class, "noticeShowCount", -1);
        inputView = showInputView(Robolectric.buildService(LatinIME.class).create().get());
        assertTrue(inputView.findViewById(R.id.a1r) == null);
    }
}
