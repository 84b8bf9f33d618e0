/*
 * Starts a dictionary download for the region locale de_DE against StoreTestSupport's server and
 * runs the services that the download asks for. It then waits for the de dictionary file and for
 * the search time stored for de_de. The test checks the de file's contents, that no de_DE file
 * exists, and that an ACTION_NEW_DICT broadcast was sent.
 */
package com.android.inputmethod.latin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.latin.suggestions.SuggestionDictionary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryInfoUtilsTest {

    @After
    public void tearDown() throws Exception {
        // StoreTestSupport.tearDown runs after each test, because the test starts
        // StoreTestSupport's server and file downloader.
        StoreTestSupport.tearDown();
    }

    /** de_DE has no dictionary ("false") and de has one: both downloads run at once. */
    @Test
    public void aRegionLocaleFetchesItsLanguagesDictionaryBesideItsOwnAnswer() throws Exception {
        StoreTestSupport.server();
        StoreTestSupport.bindFileDownloader();
        DictionaryInfoUtils.startDownloadDictionary("de_DE");
        // Robolectric does not run started services by itself, so runStartedServices runs the ones
        // the download started.
        StoreTestSupport.runStartedServices();

        // The search time is stored under the lower-cased locale, de_de, and the wait also needs
        // the de file, because the two downloads run side by side.
        assertTrue(StoreTestSupport.waitFor(() ->
                PreferenceStore.getInstance().get("dict_search_time" + "de_de", 0L) > 0
                        && DictionaryInfoUtils.getDictPath("de").isFile()));
        // The de file holds the five words, one per line, and no file is written for de_DE.
        assertEquals("Haus\nBaum\nTastatur\nSonne\nWasser\n", IoUtils.readText(DictionaryInfoUtils.getDictPath("de")));
        assertFalse(DictionaryInfoUtils.getDictPath("de_DE").exists());
        // The landing tells the keyboard (SuggestionDictionary) to read its dictionary again.
        assertTrue(StoreTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(intent -> SuggestionDictionary.ACTION_NEW_DICT.equals(intent.getAction()))));
    }
}
