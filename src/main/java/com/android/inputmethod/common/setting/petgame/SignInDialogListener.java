/*
 * Starts sign-in on the Google Drive base activity when any dialog button is clicked; the button
 * index is ignored.
 */
package com.android.inputmethod.common.setting.petgame;

import android.content.DialogInterface;

/**
 * 对话框点击后交给 GoogleDriveBaseActivity 处理
 */
final class SignInDialogListener implements DialogInterface.OnClickListener {
    private final GoogleDriveBaseActivity activity;
    SignInDialogListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.signIn();
    }
}
