/*
 * Stores two clipboard entries through AppPreferences.setEncryptedClipboard and checks that
 * getStringList, under the clipboard key, reads back an equal list in the same order.
 */
package com.android.inputmethod.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    @Before
    public void forgetTheLastTestsPreferences() {
        // AppPreferences keeps the SharedPreferences of the test that used it first.
        ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
        // pendingEditor goes back to null along with preferences, so both static fields start each
        // test at null.
        ReflectionHelpers.setStaticField(AppPreferences.class, "pendingEditor", null);
    }

    @Test
    public void storedClipboardReadsBack() {
        // The second clip holds a comma, quotes and some length, and comparing the whole list
        // checks that all of these come back unchanged.
        ArrayList<String> clips = new ArrayList<>(Arrays.asList("first clip", "a longer clip, with a comma and \"quotes\" that runs past one Base64 line"));
        AppPreferences.setEncryptedClipboard(clips);
        assertEquals(clips, AppPreferences.getStringList("current_encryption_clipboard"));
    }
}
