/*
 * Performs one step of backspace auto-repeat. It sends a backspace, marks the press as repeated so
 * its click sends nothing, and reposts itself every 100 ms until it is removed on release; with no
 * IME it stops.
 */
package com.android.inputmethod.common.quicktext;

final class KeyRepeatRunnable implements Runnable {
	final QuickTextKeyListener owner;

	KeyRepeatRunnable(QuickTextKeyListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.ime != null) {
			// send one backspace and schedule the next repeat
			owner.ime.onCodeInput(-5, -1, -1, false);
			owner.repeated = true;
			owner.handler.postDelayed(owner.repeatRunnable, 100);
		}
	}
}
