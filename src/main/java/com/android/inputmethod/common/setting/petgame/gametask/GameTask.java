package com.android.inputmethod.common.setting.petgame.gametask;

/**
 * One row of the task list: its title and icon, whether it can be done now, and the experience it
 * pays (shown as "X" + count).
 */
public final class GameTask {
	public final int titleRes;
	public final int iconRes;
	public boolean enabled;
	public final int count;

	public GameTask(int titleRes, int iconRes, boolean enabled, int count) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.enabled = enabled;
		this.count = count;
	}
}
