package keyboard.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.latin.RichInputMethodManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardAboutActivityTest {

    /** What the setup guide leaves behind: this keyboard enabled and selected. */
    public static void enableAndSelectThisKeyboard() {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodInfo info = RichInputMethodManager.getInputMethodInfoOfThisIme(app);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(info));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
    }

    @Test
    public void showsTheVersionAndStartsFeedbackMailAndThePolicyPage() {
        enableAndSelectThisKeyboard();
        Activity about = Robolectric.buildActivity(KeyboardAboutActivity.class).setup().get();
        assertFalse(about.isFinishing());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.af)).getText().toString());

        about.findViewById(R.id.ad).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@keyboard.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        about.findViewById(R.id.ae).performClick();
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://docs.example/policy", policy.getDataString());
    }
}
