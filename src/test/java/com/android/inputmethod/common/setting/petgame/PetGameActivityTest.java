/*
 * Exercises the pet game screen and its dialogs under Robolectric against a guest save that is set
 * to 500 experience before each test. Tests open the screen and wait until pets have been placed.
 * They then act through views: tapping a star, answering the sign-in prompt, buying from the
 * store, and using the daily tasks. Each checks the experience saved afterwards through
 * PetGameData.load(). PetGameUtils.userPrefix is static and picks whose save is read and written.
 * The last test works on the save layer alone, with no screen.
 */
package com.android.inputmethod.common.setting.petgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.keyboard.ui.sticker.StoreTestSupport;
import b.keyboard.R;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PetGameActivityTest {
    @Before
    public void savedGuestPet() {
        // This field is static, so a prefix left by an earlier test, such as u1, would otherwise
        // select another save.
        PetGameUtils.userPrefix = "guest";
        PetGameData data = PetGameData.load();
        data.experience = 500;
        // Fed four hours ago: that clock does not make stars.
        data.lastConsumptionTime = System.currentTimeMillis() - 4 * 3600 * 1000L;
        data.save();
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lottie loads off the main thread; the pet comes in, then its stars are placed. */
    private static PetGameActivity openGame() throws InterruptedException {
        return openGameController().get();
    }

    private static ActivityController<PetGameActivity> openGameController() throws InterruptedException {
        ActivityController<PetGameActivity> game = Robolectric.buildActivity(PetGameActivity.class).setup();
        // Every opening waits until petCount is nonzero before the screen is used.
        StoreTestSupport.waitFor(() -> game.get().petCount != 0);
        return game;
    }

    /**
     * Finds a dialog's list row by its title text. Only rows currently attached as children of the
     * RecyclerView are searched, and if none matches, the test fails with the title as its
     * message.
     */
    private static View row(Dialog dialog, int listId, int titleId, String title) {
        RecyclerView list = (RecyclerView) dialog.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(titleId)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void tappedStarPaysExperienceThatStaysAfterReopening() throws Exception {
        ActivityController<PetGameActivity> game = openGameController();
        PetGameActivity activity = game.get();
        assertEquals("500", ((TextView) activity.findViewById(R.id.pet_experience)).getText().toString());
        // petCount starts at 2. Tapping the last child of petContainer, a star, pays 100
        // experience and lowers it to 1.
        assertEquals(2, activity.petCount);

        activity.petContainer.getChildAt(activity.petContainer.getChildCount() - 1).performClick();
        assertEquals(1, activity.petCount);
        // closing stops the pet's animations
        game.pause().stop().destroy();

        PetGameActivity reopened = openGame();
        // 500 + 100 = 600, read back from the save by a fresh screen. The one remaining star is
        // kept as starNum.
        assertEquals("600", ((TextView) reopened.findViewById(R.id.pet_experience)).getText().toString());
        assertEquals(1, reopened.petData.starNum);
        assertEquals(1, reopened.petCount);
    }

    /** A first game asks to sign in: "Sign in" opens Google's; not signed in, the game stays the guest's. */
    @Test
    public void signInAnsweredNotSignedInKeepsTheGuestSave() throws Exception {
        // Without a guest save, the screen treats this as a first game and shows the sign-in
        // prompt.
        PetGameData.deleteGuestData();
        PetGameActivity activity = openGame();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The prompt's positive button starts Google's sign-in activity for a result.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());

        // Cancelling returns no data, so the user stays the guest. The guest save exists again,
        // because the opened game wrote it.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        idle(100);
        assertEquals("guest", PetGameUtils.userPrefix);
        assertTrue(PetGameData.hasGuestData());
    }

    @Test
    public void storePurchaseSpendsExperience() throws Exception {
        PetGameActivity activity = openGame();
        activity.findViewById(R.id.pet_store).performClick();
        idle(100);
        Dialog store = ShadowDialog.getLatestDialog();
        // The row titled awc in list lp: its button lo buys that item for 200 of the 500
        // experience.
        row(store, R.id.lp, R.id.lm, activity.getString(R.string.awc)).findViewById(R.id.lo).performClick();
        assertEquals(300, PetGameData.load().experience);
    }

    @Test
    public void dailySignInPaysOnceADay() throws Exception {
        PetGameActivity activity = openGame();
        activity.findViewById(R.id.pet_tasks).performClick();
        idle(100);
        Dialog tasks = ShadowDialog.getLatestDialog();
        // The daily sign-in pays 100, taking experience from 500 to 600.
        StoreTestSupport.tap(row(tasks, R.id.wz, R.id.m5, activity.getString(R.string.j0)).findViewById(R.id.l1));
        assertEquals(600, PetGameData.load().experience);

        tasks.dismiss();
        activity.findViewById(R.id.pet_tasks).performClick();
        idle(100);
        tasks = ShadowDialog.getLatestDialog();
        // Reopened on the same day, that row's button is disabled.
        assertFalse(row(tasks, R.id.wz, R.id.m5, activity.getString(R.string.j0)).findViewById(R.id.l1).isEnabled());
    }

    @Test
    public void shareTaskPaysNothingBeforeTheShare() throws Exception {
        PetGameActivity activity = openGame();
        activity.findViewById(R.id.pet_tasks).performClick();
        idle(100);
        Dialog tasks = ShadowDialog.getLatestDialog();
        StoreTestSupport.tap(row(tasks, R.id.wz, R.id.m5, activity.getString(R.string.iz)).findViewById(R.id.l1));
        assertEquals(500, PetGameData.load().experience);
        // The share task closes the dialog and pays nothing until the share happens.
        assertFalse(tasks.isShowing());
    }

    @Test
    public void videoTaskWithoutAnAdPaysNothing() throws Exception {
        PetGameActivity activity = openGame();
        activity.findViewById(R.id.pet_tasks).performClick();
        idle(100);
        Dialog tasks = ShadowDialog.getLatestDialog();
        StoreTestSupport.tap(row(tasks, R.id.wz, R.id.m5, activity.getString(R.string.j3)).findViewById(R.id.l1));
        // With no ad to show, the task closes its dialog and shows toast hp, paying nothing.
        StoreTestSupport.waitFor(() -> !tasks.isShowing());
        assertFalse(tasks.isShowing());
        assertEquals(activity.getString(R.string.hp), ShadowToast.getTextOfLatestToast());
        assertEquals(500, PetGameData.load().experience);
    }

    @Test
    public void takingOverWithoutAGuestSaveKeepsTheUsersSave() {
        PetGameUtils.userPrefix = "u1";
        PetGameData user = PetGameData.load();
        user.experience = 700;
        user.save();
        PetGameData.deleteGuestData();

        // With no guest save there is nothing to take over: loadAndClearGuest returns null, and
        // the user's own 700 stays.
        assertNull(PetGameData.loadAndClearGuest());
        assertEquals(700, PetGameData.load().experience);
    }
}
