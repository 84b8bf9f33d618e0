/*
 * Starts dragging a row as soon as a finger goes down on the view it is attached to, provided the
 * adapter has a drag listener.
 */
package app.keyboard.ui.sticker;

import android.view.MotionEvent;
import android.view.View;

final class StickerDragTouchListener implements View.OnTouchListener
{
   private final StickerAddActivity.StickerAddAdapter adapter;
   private final StickerAddActivity.StickerAddAdapter.StickerAddViewHolder holder;

   @Override
   public final boolean onTouch(View v, MotionEvent event)
   {
      // Action 0 is ACTION_DOWN, and returning false leaves the event unconsumed so the view's
      // other touch handling still runs.
      if (event.getAction() == 0)
         if (adapter.dragStartListener != null)
            adapter.dragStartListener.startDrag(holder);
      return false;
   }

   StickerDragTouchListener(StickerAddActivity.StickerAddAdapter adapter, StickerAddActivity.StickerAddAdapter.StickerAddViewHolder holder)
   {
      this.adapter = adapter;
      this.holder = holder;
   }
}
