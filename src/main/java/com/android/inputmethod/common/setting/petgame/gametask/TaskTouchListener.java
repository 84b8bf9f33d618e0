/*
 * Handles a tap on a task's claim button. The task is disabled, moved to the end of the list one
 * swap at a time, and then passed with its bind-time index to the adapter's listener.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import com.android.inputmethod.common.listener.TouchClickListener;

import java.util.Collections;

final class TaskTouchListener extends TouchClickListener {
	final GameTaskAdapter adapter;
	final GameTask task;
	final int index;

	TaskTouchListener(GameTaskAdapter adapter, GameTask task, int index) {
		this.adapter = adapter;
		this.task = task;
		this.index = index;
	}

	@Override public final void onTouchClick() {
		task.enabled = false;
		adapter.notifyDataSetChanged();
		synchronized (adapter.tasks) {
			// Move the finished task to the end of the list.
			int pos = index;
			// For example, index 1 of 4 swaps (1,2) and then (2,3), leaving the task last.
			for (; pos < adapter.tasks.size() - 1; pos++) {
				Collections.swap(adapter.tasks, pos, pos + 1);
				adapter.notifyItemMoved(pos, pos + 1);
			}
			adapter.notifyDataSetChanged();
		}
		if (adapter.listener != null) {
			adapter.listener.onTaskClick(task, index);
		}
	}
}
