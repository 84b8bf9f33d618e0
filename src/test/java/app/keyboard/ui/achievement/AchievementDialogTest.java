/*
 * Checks the unlock dialog that appears when a counter reaches a level. The first test raises a
 * counter across a level, finds the stored tip through showTipDialog, and checks that the message
 * names the count, that the tip is cleared, that sharing starts a chooser, and that a tap on the
 * panel opens the key's detail and closes the dialog. The second checks that dismissing the dialog
 * stops its animator set. The helper reads one preference per key named
 * achievement_get_achievement_tip_ plus the key, where -1 means no tip.
 */
package app.keyboard.ui.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.common.utils.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementDialogTest {

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.tearDown();
    }

    /** What MineActivity.onResume does: the dialog for the first key whose tip is set. */
    private static AchievementDialog showTipDialog(Activity host) {
        // Keys are scanned in achievementKeys order and the first with a tip index of 0 or more
        // wins.
        for (String key : AchievementChecker.achievementKeys) {
            int id = PreferenceStore.getInstance().get("achievement_get_achievement_tip_" + key, -1);
            if (id >= 0) {
                AchievementData data = new AchievementData(key);
                // An index past the last threshold falls back to level 0; the count is then set to
                // exactly that level's threshold, so the dialog shows the level's own number.
                data.currentIndex = id < data.thresholds.length ? id : 0;
                data.count = data.thresholds[data.currentIndex];
                AchievementDialog dialog = new AchievementDialog(host, data);
                dialog.show();
                return dialog;
            }
        }
        // No key has a tip set.
        return null;
    }

    @Test
    public void aReachedLevelShowsTheUnlockDialogWhichSharesAndOpensTheDetail() throws Exception {
        AchievementCheckerTest.checkAndUnpackPacks();
        // The count is stored as a long 4, so the one increment that follows makes 5, crosses a
        // level and sets the tip that showTipDialog finds.
        PreferenceStore.getInstance().put("achievement_count_download_theme", 4L);
        AchievementData.load(AchievementChecker.DOWNLOAD_THEME).increment();

        AchievementDialog dialog = showTipDialog(Robolectric.setupActivity(Activity.class));
        // Robolectric moves its clock on with every frame, so the pulse, started again at each
        // end, would never let the looper idle: one pulse here, past the dialog's 100 ms reveal.
        dialog.animatorSet.removeAllListeners();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Once the dialog has shown, the stored tip reads -1 again.
        assertEquals(-1, PreferenceStore.getInstance().get("achievement_get_achievement_tip_download_theme", -1));
        assertEquals("You downloaded 5 themes!", dialog.messageText.getText().toString());

        StoreTestSupport.tap(dialog.shareButton);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing goes through a chooser intent rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The panel tap passes the dialog's key in the achievement_name extra and dismisses the
        // dialog, as the last assertion checks.
        StoreTestSupport.tap(dialog.unlockPanel);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AchievementDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("download_theme", detail.getStringExtra("achievement_name"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissingTheDialogStopsItsPulse() throws Exception {
        AchievementCheckerTest.checkAndUnpackPacks();
        // A fresh data object with no count is enough here, as only the animator set is under
        // test.
        AchievementDialog dialog = new AchievementDialog(Robolectric.setupActivity(Activity.class),
                new AchievementData(AchievementChecker.DOWNLOAD_THEME));
        dialog.show();
        // Started by hand so that its state before dismiss is known without idling the looper.
        dialog.animatorSet.start();
        dialog.dismiss();
        assertFalse(dialog.animatorSet.isStarted());
    }
}
