/*
 * Checks that the achievement pack check fetches every pack the server offers, unpacks its files
 * and records each pack's version and start colour, and that a pack whose download failed can be
 * fetched again. The public static checkAndUnpackPacks does the whole round for other achievement
 * test classes too: it starts the content server, binds the file downloader, runs the remote
 * version check, then keeps running started services until the checker reports the downloads
 * finished. Each test leaves its cleanup to StoreTestSupport.tearDown in the After method.
 */
package app.keyboard.ui.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.data.AchievementWebModel;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.StorageDirs;
import com.vivi.android.keyboard.AchievementConfig;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementCheckerTest {

    /** What the home screen starts: the version check, and the packs it fetches, all unpacked. */
    public static void checkAndUnpackPacks() throws Exception {
        // The server and the downloader come before the version check, so that the check and the
        // downloads it starts both have something to answer them.
        StoreTestSupport.server();
        StoreTestSupport.bindFileDownloader();
        AchievementChecker.checkRemoteVersions();
        // Robolectric does not run started services on its own, so each poll runs those started
        // since the last one; the loop ends once the checker reports all downloads finished, and a
        // false from waitFor fails the caller.
        assertTrue(StoreTestSupport.waitFor(() -> {
            StoreTestSupport.runStartedServices();
            return AchievementChecker.isDownloadFinished();
        }));
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    @Test
    public void checkFetchesTheNewPacksAndUnpacksThemWithTheirVersionAndColours() throws Exception {
        checkAndUnpackPacks();

        assertTrue(new File(StorageDirs.getAchievementDir(), "type_day/big_3").isFile());
        assertTrue(new File(AchievementData.getDetailImageDir()).isFile());
        // The taps pack's version is stored in preferences under its own key, here 1.
        assertEquals(1, PreferenceStore.getInstance().get("achievement_name_version_taps", 0));
        assertEquals(0xFF42A5F5, AchievementData.load(AchievementChecker.TYPE_DAY).getStartColor());
        // The in-memory config carries the same version as the preference above.
        assertEquals(1, AchievementConfig.achievements.items[1].version);
    }

    @Test
    public void aPackWhoseDownloadFailedIsFetchedAgain() throws Exception {
        StoreTestSupport.server();
        StoreTestSupport.bindFileDownloader();
        // This URL points to a pack the server does not have, so the first download fails.
        AchievementWebModel model = new AchievementWebModel();
        model.name = "taps";
        model.version = 1;
        model.downloadUrl = "https://api.keyboard.example/files/achievements/none.zip";
        DownloadService.downloadAchievement(model);
        StoreTestSupport.runStartedServices();

        model.downloadUrl = "https://api.keyboard.example/files/achievements/taps.zip";
        // Asked again until the pack is in: while the failed download holds the name, the service
        // skips it.
        assertTrue(StoreTestSupport.waitFor(() -> {
            // The pack counts as in only once its unpacked big_10000 file exists.
            if (new File(StorageDirs.getAchievementDir(), "taps/big_10000").isFile()) {
                return true;
            }
            DownloadService.downloadAchievement(model);
            StoreTestSupport.runStartedServices();
            return false;
        }));
    }
}
