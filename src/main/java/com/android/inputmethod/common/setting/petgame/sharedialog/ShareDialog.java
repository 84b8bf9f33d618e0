/*
 * Shows a translucent share prompt with a share button and a close button. Share calls
 * fileImportUtils.start and then tells the listener, right after start returns. Either button
 * dismisses the dialog.
 */
package com.android.inputmethod.common.setting.petgame.sharedialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

import b.keyboard.R;

import com.android.inputmethod.common.utils.FileImportUtils;

/**
 * Asks the player to share the app; a share opens the share sheet with the app's store link and
 * is reported to the listener.
 */
public class ShareDialog extends AppCompatDialog implements View.OnClickListener {
    private final FileImportUtils fileImportUtils;
    private final ShareListener shareListener;

    /**
     * Both collaborators are stored as given, with no null check.
     */
    public ShareDialog(Context context, FileImportUtils fileImportUtils, ShareListener shareListener) {
        super(context, R.style.Dialog_Translucent);
        this.fileImportUtils = fileImportUtils;
        this.shareListener = shareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pet_share);
        findViewById(R.id.pet_share_button).setOnClickListener(this);
        findViewById(R.id.pet_share_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click, the close button included, only dismisses.
        if (v.getId() == R.id.pet_share_button) {
            fileImportUtils.start(getContext());
            shareListener.onShared();
        }
        dismiss();
    }

    public interface ShareListener {
        void onShared();
    }
}
