/*
 * A success listener whose callback does nothing, used where a Drive task such as the delete in
 * DeleteDriveFileListener needs no follow-up.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.tasks.OnSuccessListener;

final class NoOpSuccessListener implements OnSuccessListener<Object> {
    private final GoogleDriveBaseActivity activity;

    NoOpSuccessListener(GoogleDriveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {

    }
}
