/*
 * Checks that GameTaskAdapter enables the daily sign-in task when the last reward fell on the same
 * day of the month one month earlier.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import static org.junit.Assert.assertTrue;

import b.keyboard.R;

import com.android.inputmethod.common.setting.petgame.PetGameData;
import com.android.inputmethod.common.setting.petgame.PetGameUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTaskAdapterTest {
    @Test
    public void signInOnTheSameDayOfLastMonthIsANewDay() {
        PetGameUtils.userPrefix = "guest";
        PetGameData data = PetGameData.load();
        Calendar lastMonth = Calendar.getInstance();
        // Same day of the month, one month back, is still a different day.
        lastMonth.add(Calendar.MONTH, -1);
        data.lastSignRewardTime = lastMonth.getTimeInMillis();
        for (GameTask task : new GameTaskAdapter(data).tasks) {
            // Only the task titled j0 must be enabled; other tasks pass whatever their state.
            assertTrue(task.titleRes != R.string.j0 || task.enabled);
        }
    }
}
