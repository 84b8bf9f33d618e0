/*
 * Checks the built-in quick-text emoji add-ons in AddOnRegistry. The first registered package name
 * equals the default emoji id in AppPreferences. Every add-on belongs to that group and has an
 * icon that resolves to a drawable. loadKeyPages returns one key page for each add-on.
 */
package com.android.inputmethod.common.addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.content.ContextCompat;

import com.android.inputmethod.common.addons.quicktext.AddOn;
import com.android.inputmethod.common.addons.quicktext.AddOnRegistry;
import com.android.inputmethod.common.quicktext.emoji.EmojiKey;
import com.android.inputmethod.common.utils.AppPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiAddOnsTest {
    @Test
    public void builtInEmojiSetIsTheDefaultAndHasKeys() {
        assertEquals(AppPreferences.getQuickTextEmojiId(), AddOnRegistry.getPackageNames().get(0));

        List<AddOn> addOns = AddOnRegistry.getAll();
        assertFalse(addOns.isEmpty());
        for (AddOn addOn : addOns) {
            assertEquals(AppPreferences.getQuickTextEmojiId(), addOn.groupId);
            assertNotNull(ContextCompat.getDrawable(addOn.getPackageContext(), addOn.iconRes));
        }
        // get(1) requires at least two add-ons, and their ids must differ.
        assertNotEquals(addOns.get(0).id, addOns.get(1).id);

        List<List<EmojiKey>> pages = AddOnRegistry.loadKeyPages(addOns);
        assertEquals(addOns.size(), pages.size());
        // The first key of the first page holds this two-char UTF-16 string as its text.
        assertEquals("\uD83D\uDE00", pages.get(0).get(0).text);
    }
}
