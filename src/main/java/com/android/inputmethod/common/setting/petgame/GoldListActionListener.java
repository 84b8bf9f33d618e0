package com.android.inputmethod.common.setting.petgame;

import b.keyboard.R;

import com.android.inputmethod.common.setting.petgame.gametask.GameGoldListDialog;
import com.android.inputmethod.common.setting.petgame.gametask.GameTask;
import com.android.inputmethod.common.setting.petgame.sharedialog.ShareDialog;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.FileImportUtils;

/** 点击金币列表任务后领取奖励 */
final class GoldListActionListener implements GameGoldListDialog.TaskRewardListener {
    private final PetGameActivity activity;

    GoldListActionListener(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskSelected(GameTask task, GameGoldListDialog dialog) {
        PetGameActivity petGameActivity = this.activity;
        // Titles not listed here skip the switch but still receive the reward below.
        switch (task.titleRes) {
            case R.string.iz:
                // On a new day the list closes and a share dialog opens; the reward waits for the
                // share. Otherwise the share reward time is recorded.
                if (petGameActivity.petData.isNewDay()) {
                    dialog.dismiss();
                    new ShareDialog(petGameActivity, FileImportUtils.getInstance(),
                            new ShareTimeRecorder(petGameActivity)).show();
                    return;
                } else {
                    petGameActivity.petData.lastShareRewardTime = System.currentTimeMillis();
                }
                break;
            case R.string.j0:
                petGameActivity.petData.lastSignRewardTime = System.currentTimeMillis();
                break;
            case R.string.j2:
                AppPreferences.setGameGoldCoinCount(0);
                break;
            case R.string.j3:
                petGameActivity.petData.lastWatchVideoTime = System.currentTimeMillis();
                break;
        }
        // The reward and the single save run for every task but a share still to be made.
        petGameActivity.addExperience(task.count);
        petGameActivity.petData.save();
    }
}
