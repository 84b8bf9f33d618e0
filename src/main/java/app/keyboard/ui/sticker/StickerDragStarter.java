/*
 * Starts an ItemTouchHelper drag for the given row; activity.touchHelper must already be set, as
 * StickerAddSetupTask does before registering this listener.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;

import app.keyboard.ui.sticker.helper.DragStartListener;

final class StickerDragStarter implements DragStartListener
{
   private final StickerAddActivity activity;

   @Override
   public final void startDrag(RecyclerView.ViewHolder holder)
   {
      activity.touchHelper.startDrag(holder);
   }

   StickerDragStarter(StickerAddActivity activity)
   {
      this.activity = activity;
   }
}
