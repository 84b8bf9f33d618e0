/*
 * Writes the drawing board's bitmap to a file, then hides the loading view and reports the
 * outcome. On success a message carrying the file goes to the board's save handler; on failure a
 * toast is posted.
 */
package com.android.inputmethod.common.setting;

import android.os.Message;

import com.android.inputmethod.common.utils.BitmapFileWriter;

import java.io.File;

final class DrawboardSaveTask implements Runnable {
    private final SettingPageDrawboardView view;
    private final File file;
    private final int what;

    DrawboardSaveTask(SettingPageDrawboardView view, File file, int what) {
        this.view = view;
        this.file = file;
        this.what = what;
    }

    @Override
    public final void run() {
        SettingPageDrawboardView drawboardView = this.view;
        int i = this.what;
        boolean saved = BitmapFileWriter.write(drawboardView.paintView.getBitmap(), file);
        // Pending messages with what 1 are dropped before the result is sent.
        drawboardView.saveHandler.removeMessages(1);
        // view.post runs the hide step on the UI thread, whichever thread runs this task.
        drawboardView.post(new HideViewTask(drawboardView));
        if (saved) {
            Message message = new Message();
            // The handler receives the caller's what code, with the saved file as obj.
            message.what = i;
            message.obj = file;
            drawboardView.saveHandler.sendMessage(message);
            return;
        }
        drawboardView.post(new ShowToastTask(drawboardView));
    }
}
