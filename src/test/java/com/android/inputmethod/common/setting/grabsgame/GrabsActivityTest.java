/*
 * Plays the claw game screen under Robolectric with frames held back until the test moves the
 * clock, so the claw's swing and the flying items advance in step with simulated time. One test
 * waits for an item to pass under the claw, grabs it, and checks the count, the hidden item and
 * the award image. The other checks the refill rule: spent grabs return one per 120 seconds, and
 * the wait is shown as minutes and seconds. Each test opens the screen through startGame, which
 * stores the controller that tearDown destroys.
 */
package com.android.inputmethod.common.setting.grabsgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import b.keyboard.R;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.ScreenUtils;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The game reads System.currentTimeMillis(): instrumented, it reads the clock that the test moves
// (ShadowSystem).
@Config(instrumentedPackages = "com.android.inputmethod.common.setting.grabsgame")
public class GrabsActivityTest {
    /**
     * Set by startGame, and tearDown relies on every test having called it.
     */
    private ActivityController<GrabsActivity> controller;

    @Before
    public void setUp() {
        // Frames come only as the clock is moved, so the swing and the flights run as in time.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Starts the screen and lets the intro and the ad's (failed) load run out. */
    private GrabsActivity startGame() {
        controller = Robolectric.buildActivity(GrabsActivity.class).setup();
        idle(3000);
        return controller.get();
    }

    /** Moves the clock a frame at a time. */
    private static void idle(long millis) {
        // Steps 16 ms at a time, one frame each, rounding up. idle(10) still runs one whole 16 ms
        // step, and idle(2000) runs 125 steps.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void tapGrabsTheItemUnderTheClaw() {
        GrabsActivity activity = startGame();
        assertTrue(activity.ready);
        assertEquals("Grabs: 10", activity.countText.getText().toString());

        // Waits, as a player does, for an item to come under the claw.
        ImageView item = null;
        // Each try advances 16 ms, so the 1000 tries cover at most 16 seconds of play.
        for (int i = 0; i < 1000 && item == null; i++) {
            idle(10);
            // The claw's centre is the claw view's left edge, plus its current swing offset, plus
            // half its width.
            float clawX = activity.grabsView.getLeft() + activity.animValue + activity.grabsView.getWidth() / 2f;
            for (ImageView view : activity.flyingViews) {
                if (view.getVisibility() == View.VISIBLE
                        && Math.abs(view.getX() + view.getWidth() / 2f - clawX) < ScreenUtils.dpToPx(4)) {
                    // There is no break, so if several items match in one try, the last one in
                    // flyingViews is kept.
                    item = view;
                }
            }
        }
        // The item's state indexes ITEM_IMAGES and is read before the grab hides the item.
        int itemState = (int) item.getTag(R.id.grab_state);
        activity.grabButton.performClick();
        // The screen is not ready from the tap until the grab finishes.
        assertFalse(activity.ready);
        idle(2000);

        assertEquals("Grabs: 9", activity.countText.getText().toString());
        assertEquals(View.GONE, item.getVisibility());
        assertEquals(View.VISIBLE, activity.awardView.getVisibility());
        assertEquals(GrabsActivity.ITEM_IMAGES[itemState],
                shadowOf(activity.awardView.getCompoundDrawables()[1]).getCreatedFromResId());
        assertTrue(activity.ready);
    }

    @Test
    public void spentGrabsComeBackOneEvery120Seconds() {
        TimeZone zone = TimeZone.getDefault();
        // A zone half an hour off UTC, where the wait's minutes must still be right.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            AppPreferences.setGrabsNum(0);
            GrabsActivity activity = startGame();
            // With 0 grabs and the last refill 60 s ago, 60 s of the 120 s period remain, shown as
            // 01:00.
            AppPreferences.setGrabsLastTime(ShadowSystem.currentTimeMillis() - 60000);

            activity.grabButton.performClick();
            assertEquals(activity.getString(R.string.grabs_wait_time, "01:00"), ShadowToast.getTextOfLatestToast());
            // With no grab left, the tap only shows the wait, and the screen stays ready.
            assertTrue(activity.ready);

            // It is now 180 s since the last time, which covers one full period, so one grab is
            // back.
            idle(120000);
            activity.grabButton.performClick();
            assertFalse(activity.ready);
            // Only the one earlier toast has been shown: this tap spent the returned grab instead
            // of showing a wait, leaving 0.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("Grabs: 0", activity.countText.getText().toString());
            // Spending restarts the refill clock from now.
            assertEquals(ShadowSystem.currentTimeMillis(), AppPreferences.getGrabsLastTime());
        } finally {
            // Restores the default zone for whatever runs next in the same JVM.
            TimeZone.setDefault(zone);
        }
    }
}

