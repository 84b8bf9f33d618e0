/*
 * Starts a drag of its row as soon as a finger touches the view, through the adapter's drag
 * listener. It returns false so the touch still reaches the view's other handlers.
 */
package app.keyboard.ui.sticker;

import android.view.MotionEvent;
import android.view.View;

final class StickerTouchListener implements View.OnTouchListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;
    private final LocalStickerFragment.LocalStickerViewHolder holder;

    StickerTouchListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter, LocalStickerFragment.LocalStickerViewHolder localStickerViewHolder) {
        this.adapter = localStickerAdapter;
        this.holder = localStickerViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LocalStickerFragment.LocalStickerAdapter localStickerAdapter = this.adapter;
        LocalStickerFragment.LocalStickerViewHolder localStickerViewHolder = this.holder;
        // Action 0 is MotionEvent.ACTION_DOWN. The null check skips the drag while no drag
        // listener has been set.
        if (motionEvent.getAction() == 0 && localStickerAdapter.dragListener != null) {
            localStickerAdapter.dragListener.startDrag(localStickerViewHolder);
        }
        return false;
    }
}
