/*
 * Builds the coin-task list once, in the constructor, from saved game state, and binds each task
 * as a row with an icon, title, reward count and claim button. Enabled tasks come first and
 * disabled ones last, and each group keeps the order sign, share, appStarCount, video. A tap on a
 * row's button goes through TaskTouchListener, which disables the task, moves it to the end and
 * forwards it to listener.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import android.annotation.SuppressLint;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.setting.petgame.PetGameData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameTaskAdapter extends RecyclerView.Adapter {
	/**
	 * TaskTouchListener reorders this list in place while holding a lock on it, and rows read it
	 * by position on every bind.
	 */
	final List<GameTask> tasks;
	/**
	 * GameGoldListDialog.onCreate assigns this; TaskTouchListener skips forwarding when it is
	 * null.
	 */
	TaskClickListener listener;

	@SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
		TaskViewHolder holder = (TaskViewHolder) viewHolder;
		final GameTask task = tasks.get(position);
		holder.iconView.setImageResource(task.iconRes);
		holder.titleView.setText(task.titleRes);
		holder.countView.setText("X" + task.count);
		holder.toggleButton.setEnabled(task.enabled);
		// Enabled buttons get the opaque 0xffa85231 text colour and disabled ones get white; both
		// branches set a colour because recycled rows keep their last one.
		if (task.enabled) {
			holder.toggleButton.setTextColor(0xffa85231);
		} else {
			holder.toggleButton.setTextColor(0xffffffff);
		}
		// Captures the position at bind time, which TaskTouchListener uses as the start of its
		// move and as the row index for the coin animation.
		holder.toggleButton.setOnTouchListener(new TaskTouchListener(this, task, position));
	}

	public GameTaskAdapter(PetGameData gameData) {

		final TaskListBuilder builder = new TaskListBuilder();

		// Compares calendar days in the default time zone: a sign reward on the 5th keeps this
		// task disabled for the rest of the 5th.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		boolean sign = Integer.valueOf(df.format(new Date())).intValue() !=
						Integer.valueOf(df.format(new Date(gameData.lastSignRewardTime))).intValue();
		builder.addTask(R.string.j0,
						R.drawable.po, sign, 100);

		df = new SimpleDateFormat("yyyyMMdd");
		int day = Integer.valueOf(df.format(new Date()));
		int shareDay = Integer.valueOf(df.format(new Date(gameData.lastShareTime)));
		int shareRewardDay = Integer.valueOf(df.format(new Date(gameData.lastShareRewardTime)));
		// Enabled if either the last share or the last share reward falls on a different day
		// than today.
		boolean share = day != shareDay || shareRewardDay != day;
		builder.addTask(R.string.iz,
						R.drawable.pn, share, 100);

		// A positive app value enables the task and scales its reward, so 3 gives 300; zero or
		// less disables it and shows 100.
		int appStarCount = PetGameData.getAppValue();
		builder.addTask(R.string.j2,
						R.drawable.pw, appStarCount > 0, appStarCount > 0 ? appStarCount * 100 : 100);

		// The task is enabled once more than an hour (3,600,000 ms) has passed since the last
		// watch; a watch 59 minutes ago keeps it disabled.
		boolean video = System.currentTimeMillis() - gameData.lastWatchVideoTime > (1000L * 60 * 60);
		builder.addTask(R.string.j3,
						R.drawable.px, video, 100);
		// Enabled tasks are appended first, so if only share is disabled the final order is sign,
		// appStarCount, video, share.
		builder.tasks.addAll(builder.enabledTasks);
		builder.tasks.addAll(builder.disabledTasks);

		tasks = builder.tasks;
	}

	@Override
	public int getItemCount() {
		return tasks.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dz,
						parent, false);
		return new TaskViewHolder(v);
	}

	static final class TaskViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView toggleButton;
		ImageView iconView;
		TextView countView;

		public TaskViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.m5);
			toggleButton = (TextView) itemView.findViewById(R.id.l1);
			iconView = (ImageView) itemView.findViewById(R.id.m4);
			countView = (TextView) itemView.findViewById(R.id.vs);
		}
	}

	public interface TaskClickListener {
		void onTaskClick(GameTask task, int index);
	}

	private final class TaskListBuilder {
		List<GameTask> tasks ;
		List<GameTask> enabledTasks ;
		List<GameTask> disabledTasks;

		private TaskListBuilder() {
			tasks = new ArrayList<>();
			enabledTasks = new ArrayList<>();
			disabledTasks = new ArrayList<>();
		}

		public final void addTask(@StringRes int titleRes, @DrawableRes int iconRes,
															boolean enabled, int count) {
			GameTask task = new GameTask(titleRes, iconRes, enabled, count);
			if (task.enabled) {
				enabledTasks.add(task);
			} else {
				disabledTasks.add(task);
			}
		}
	}
}
