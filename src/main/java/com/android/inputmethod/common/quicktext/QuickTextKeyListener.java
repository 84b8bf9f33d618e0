package com.android.inputmethod.common.quicktext;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import b.keyboard.R;

import com.android.inputmethod.latin.LatinIME;

/**
 * Handles the backspace and ABC keys of the quick-text panel, and repeats backspace while a key is
 * held.
 */
public final class QuickTextKeyListener implements View.OnClickListener, View.OnTouchListener {
	final LatinIME ime;

	// Repeats backspace while the key is held
	public Handler handler = new Handler();
	Runnable repeatRunnable = new KeyRepeatRunnable(this);
	/** A repeat has sent a backspace during this press, so its click sends none. */
	boolean repeated;
	private final Context context;

	public QuickTextKeyListener(final Context context, final LatinIME latinIME) {
		this.ime = latinIME;
		this.context = context;
	}

	@Override
	public final void onClick(final View v) {
		// Only the two ids below may use this listener; any other view id throws.
		switch (v.getId()) {
			case R.id.v3:
				// Backspace key
				if (repeated) {
					repeated = false;
					break;
				}
				if (this.ime != null) {
					this.ime.onCodeInput(-5, -1, -1, false);
				}
				break;
			case R.id.v4:
				// ABC key
				if (this.ime != null) {
					this.ime.onCodeInput(-14, -1, -1, false);
				}
				break;
			default:
				int id = v.getId();
				throw new IllegalArgumentException("Failed to handle view id " + id
						+ " in FrameKeyboardViewClickListener");
		}
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// The first repeat fires 100 ms after the press; a tap shorter than that sends its one
		// backspace through onClick, and a longer one leaves the click nothing to send. Returning
		// false leaves the event to the view, which is what still delivers onClick.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				repeated = false;
				handler.postDelayed(repeatRunnable, 100);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				handler.removeCallbacks(repeatRunnable);
				break;
		}
		return false;
	}
}
