/*
 * Opens a downloaded pack's detail screen when its row is tapped outside edit mode. It reads the
 * pack's model afresh from its sticker.json through the adapter, starts StickerDetailActivity with
 * it, and reports problems instead of crashing.
 */
package app.keyboard.ui.sticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class LocalStickerClickListener implements View.OnClickListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;
    /**
     * Row index captured at bind time; onItemMove rebinds moved rows so this stays current after a
     * drag.
     */
    private final int position;

    LocalStickerClickListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter, int position) {
        this.adapter = localStickerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LocalStickerFragment.LocalStickerAdapter localStickerAdapter = this.adapter;
        // In edit mode a tap does nothing here, so the delete button and the drag handle are the
        // only row actions.
        if (localStickerAdapter.fragment.editMode != 1) {
            Context activity = localStickerAdapter.fragment.getActivity();
            StickerModel stickerModel = localStickerAdapter.toStickerModel(localStickerAdapter.files.get(position));
            // A pack without a readable sticker.json, or a fragment no longer attached to an
            // activity, is reported and the tap is ignored.
            if (stickerModel == null || activity == null) {
                ErrorReporter.report(new Exception("Sticker model null"));
                return;
            }
            Intent intent = new Intent(activity, StickerDetailActivity.class);
            intent.putExtra("sticker_model", stickerModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A failed launch is printed and reported rather than allowed to crash the list.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                ErrorReporter.report(e);
            }
        }
    }
}
