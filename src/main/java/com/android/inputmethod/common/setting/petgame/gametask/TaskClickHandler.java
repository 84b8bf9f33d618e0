/*
 * Carries out a task once its row is tapped, choosing the action by the task's title resource. The
 * R.string.iz, j0 and j2 tasks are reported to rewardListener straight away, and except for iz on
 * a new day they first play the three-coin animation from the tapped row. The R.string.j3 task
 * instead shows the loading views and starts the ad flow, whose reward arrives later through
 * RewardAdListener.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import android.view.View;

import b.keyboard.R;

import com.android.inputmethod.common.setting.petgame.PetGameUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ThreadPools;

final class TaskClickHandler implements GameTaskAdapter.TaskClickListener {
	final GameGoldListDialog dialog;

	TaskClickHandler(GameGoldListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onTaskClick(GameTask task, int index) {
		switch (task.titleRes) {
			case R.string.iz:
				// On a new day the R.string.iz task is reported without the coin animation;
				// otherwise the coins fly first, as for the other direct claims.
				if (dialog.gameState.isNewDay()) {
					dialog.rewardListener.onTaskSelected(task, dialog);
				} else {
					PetGameUtils.flyView(dialog.mainCoin, ScreenUtils.dpToPx(dialog.getContext(), 119),
									ScreenUtils.dpToPx(dialog.getContext(), 166 + 80 * index), 16, 67);
					dialog.handler.postDelayed(new ShowCoinOneRunnable(dialog, index), 200);
					dialog.handler.postDelayed(new ShowCoinTwoRunnable(dialog, index), 400);
					dialog.rewardListener.onTaskSelected(task, dialog);
				}
				break;
			case R.string.j0:
				PetGameUtils.flyView(dialog.mainCoin, ScreenUtils.dpToPx(dialog.getContext(), 119),
								ScreenUtils.dpToPx(dialog.getContext(), 166 + 80 * index), 16, 67);
				dialog.handler.postDelayed(new ShowCoinOneRunnable(dialog, index), 200);
				dialog.handler.postDelayed(new ShowCoinTwoRunnable(dialog, index), 400);
				dialog.rewardListener.onTaskSelected(task, dialog);
				break;
			case R.string.j2:
				PetGameUtils.flyView(dialog.mainCoin, ScreenUtils.dpToPx(dialog.getContext(), 119),
								ScreenUtils.dpToPx(dialog.getContext(), 166 + 80 * index), 16, 67);
				dialog.handler.postDelayed(new ShowCoinOneRunnable(dialog, index), 200);
				dialog.handler.postDelayed(new ShowCoinTwoRunnable(dialog, index), 400);
				dialog.rewardListener.onTaskSelected(task, dialog);
				break;
			case R.string.j3:
				dialog.progressBar.setVisibility(View.VISIBLE);
				dialog.adLoadingView.setVisibility(View.VISIBLE);
				// Ad setup runs on the image executor from ThreadPools, and the progress bar and
				// overlay stay visible until the ad closes or a load failure dismisses the dialog.
				ThreadPools.getInstance().getImageExecutor().execute(new LoadInterstitialRunnable(dialog, index, task));
				break;
			default:
		}
	}
}
