/*
 * Opens KeyboardAboutActivity with the keyboard set up and checks the version shown. It then
 * clicks two views and reads the started intents in order: a chooser around a mail intent to one
 * feedback address, and a view intent for the policy page.
 */
package keyboard.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.keyboard.ui.StartTest;
import b.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardAboutActivityTest {

    @Test
    public void showsTheVersionAndStartsFeedbackMailAndThePolicyPage() {
        // With the keyboard set up first, the activity is expected to stay open rather than
        // finish.
        StartTest.setUpKeyboard(true);
        Activity about = Robolectric.buildActivity(KeyboardAboutActivity.class).setup().get();
        assertFalse(about.isFinishing());
        // The view af shows the version, expected as 1.0.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.af)).getText().toString());

        // getNextStartedActivity takes each recorded start in turn, so each click's intent is read
        // right after the click.
        about.findViewById(R.id.ad).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT, and that intent must be a send
        // addressed to one address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@keyboard.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // ae must start a view intent whose data is the policy page's address.
        about.findViewById(R.id.ae).performClick();
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://docs.example/policy", policy.getDataString());
    }
}
