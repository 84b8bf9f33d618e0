package com.google.android.gms.drive;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for the Google Drive Android API's entry point (play-services-drive, which no registry
 * serves), written from the pet game's callers: the two scopes that sign-in asks for and the
 * client that keeps the game's save in the account's app folder. This build has no Drive service,
 * so the client answers every call with "not signed in" and the game keeps its local save.
 */
public final class Drive {
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }

    public static DriveResourceClient getDriveResourceClient(Activity activity, GoogleSignInAccount account) {
        return new DriveResourceClient();
    }
}
