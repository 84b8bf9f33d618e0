/*
 * Starts Google sign-in from a dialog button. It builds the default sign-in options plus the Drive
 * file and app-folder scopes, then gets a client for the activity and launches that client's
 * sign-in intent.
 */
package com.android.inputmethod.common.setting.petgame;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;

final class SignInClickListener implements DialogInterface.OnClickListener {
    private final GoogleDriveBaseActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Drive.SCOPE_FILE)
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, build);
        Intent intent = client.getSignInIntent();
        // The sign-in result comes back to the activity's onActivityResult with request code 0, so
        // the code that handles the result must match on that value.
        activity.startActivityForResult(intent, 0);
    }

    SignInClickListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }
}
