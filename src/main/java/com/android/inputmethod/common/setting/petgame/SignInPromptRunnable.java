/*
 * Shows an alert dialog whose positive button starts Google sign-in through SignInClickListener
 * and whose negative button goes to SignInDialogListener; it must run on the UI thread because it
 * creates and shows a dialog.
 */
package com.android.inputmethod.common.setting.petgame;

import android.app.AlertDialog;

import b.keyboard.R;

final class SignInPromptRunnable implements Runnable {
    private final GoogleDriveBaseActivity activity;

    @Override
    public final void run() {
        new AlertDialog.Builder(activity).setTitle(R.string.fu).setMessage(R.string.fy).setNegativeButton(R.string.c0, new SignInDialogListener(activity)).setPositiveButton(R.string.qd, new SignInClickListener(activity)).create().show();
    }

    SignInPromptRunnable(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }
}
