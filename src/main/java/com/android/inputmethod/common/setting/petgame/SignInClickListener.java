package com.android.inputmethod.common.setting.petgame;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class SignInClickListener implements DialogInterface.OnClickListener {
    private final GoogleDriveBaseActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GoogleDriveBaseActivity activity = this.activity;
        GoogleSignInOptions build = new GoogleSignInOptions.a(GoogleSignInOptions.f)
                .a(com.google.android.gms.drive.c.b)
                .a(com.google.android.gms.drive.c.c)
                .b();
        com.google.android.gms.auth.api.signin.c client = new com.google.android.gms.auth.api.signin.c(activity,
                com.google.android.gms.common.internal.ac.a(build));
        Context applicationContext = client.getApplicationContext();
        Intent intent;
        switch (com.google.android.gms.auth.api.signin.h.a[client.a() - 1]) {
            case 1:
                intent = com.google.android.gms.auth.api.signin.internal.g.b(applicationContext, client.getApiOptions());
                break;
            case 2:
                intent = com.google.android.gms.auth.api.signin.internal.g.a(applicationContext, client.getApiOptions());
                break;
            default:
                intent = com.google.android.gms.auth.api.signin.internal.g.c(applicationContext, client.getApiOptions());
                break;
        }
        activity.startActivityForResult(intent, 0);
    }

    SignInClickListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }
}
