/*
 * Handles a long press on a local sticker row by toggling edit mode. Inside MineActivity it
 * toggles that activity's sticker fragment and swaps its toggle icon; elsewhere it toggles the
 * owning fragment directly. The press is always reported as consumed.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import app.keyboard.R;
import app.keyboard.ui.MineActivity;

final class StickerItemLongClickListener implements View.OnLongClickListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;

    StickerItemLongClickListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter) {
        this.adapter = localStickerAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        LocalStickerFragment.LocalStickerAdapter localStickerAdapter = this.adapter;
        // When editMode is 1 nothing is toggled, so repeated long presses in that state do not
        // flip it back.
        if (localStickerAdapter.fragment.editMode == 1) {
            return true;
        }
        if (localStickerAdapter.fragment.getActivity() instanceof MineActivity) {
            MineActivity mineActivity = (MineActivity) localStickerAdapter.fragment.getActivity();
            mineActivity.stickerFragment.toggleEditMode();
            mineActivity.toggleIcon.setImageResource(R.drawable.u7);
        } else {
            localStickerAdapter.fragment.toggleEditMode();
        }
        return true;
    }
}
