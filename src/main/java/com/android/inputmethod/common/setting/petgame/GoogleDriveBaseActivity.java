package com.android.inputmethod.common.setting.petgame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.IoUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * 登录 Google 账号，并把游戏存档保存在该账号 Drive 的应用文件夹中。
 * Without an account the game plays on the guest save (guestpet_game.data).
 */
public abstract class GoogleDriveBaseActivity extends AppCompatActivity {
    private static final String DRIVE_FILE_NAME = "pet_game.data";
    final Handler handler = new Handler();
    DriveResourceClient driveClient;
    private Task<DriveFolder> appFolderTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signIn();
        // A guest with no save yet is asked once whether to sign in.
        if (driveClient == null && !PetGameData.hasGuestData()) {
            handler.post(new SignInPromptRunnable(this));
        }
    }

    /** Takes the account this device is signed in with; without one the game stays a guest. */
    void signIn() {
        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            PetGameUtils.userPrefix = "guest";
        } else {
            initDrive();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(this, new DriveInitListener(this))
                    .addOnFailureListener(this, new DriveFailureHandler(this));
        }
    }

    /** The signed-in account takes over the guest save, then its Drive copy is brought up to date. */
    void initDrive() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            return;
        }
        PetGameUtils.userPrefix = account.getId();
        PetGameData guest = PetGameData.loadAndClearGuest();
        if (guest != null) {
            guest.save();
        }
        driveClient = Drive.getDriveResourceClient(this, account);
        appFolderTask = driveClient.getAppFolder();
        appFolderTask.addOnSuccessListener(this, new DriveLoadListener(this))
                .addOnFailureListener(this, new DriveFailureHandler(this));
    }

    /** Writes the local save over the copy in the app folder, or makes the copy when there is none. */
    void loadDriveData() {
        Task<MetadataBuffer> files = driveClient.listChildren(appFolderTask.getResult());
        files.addOnSuccessListener(this, new OpenDriveFileListener(this))
                .addOnFailureListener(this, new DriveFailureHandler(this));
        files.addOnSuccessListener(this, result -> {
            if (result.getCount() == 0) {
                Task<DriveContents> contentsTask = driveClient.createContents();
                Tasks.whenAll(appFolderTask, contentsTask)
                        .continueWithTask(new DriveTaskContinuation(this, appFolderTask, contentsTask))
                        .addOnSuccessListener(this, new NoOpSuccessListener(this))
                        .addOnFailureListener(this, new DriveFailureHandler(this));
            }
        });
    }

    /** The Drive copy now holds the local save: this account needs no sync. */
    void refreshDrive() {
        AppPreferences.setLastPetGameAdopterDataSynchronize(false);
    }

    Task<?> combineTasks(Task firstTask, Task secondTask) {
        DriveFolder folder = (DriveFolder) firstTask.getResult();
        DriveContents contents = (DriveContents) secondTask.getResult();
        IoUtils.writeText(contents.getOutputStream(), PetGameData.load().toJson());
        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle(DRIVE_FILE_NAME).setMimeType("text/plain").build();
        return driveClient.createFile(folder, changeSet, contents);
    }

    Task<Void> processOpenedFile(Task<DriveContents> opened) {
        DriveContents contents = opened.getResult();
        IoUtils.writeText(contents.getOutputStream(), PetGameData.load().toJson());
        return driveClient.commitContents(contents, null);
    }

    /** A copy that can't be opened is deleted; the next sync makes a new one. */
    void handleOpenFailure(Exception e) {
        logDriveFailure();
        driveClient.listChildren(appFolderTask.getResult())
                .addOnSuccessListener(this, new DeleteDriveFileListener(this));
    }

    /** Drive could not be reached or written: this account still needs a sync. */
    static void logDriveFailure() {
        AppPreferences.setLastPetGameAdopterDataSynchronize(true);
    }
}
