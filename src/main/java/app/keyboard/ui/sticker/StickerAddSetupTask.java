/*
 * Wires up the add screen's list. It sets the adapter, attaches an ItemTouchHelper built on that
 * adapter, and then registers a drag starter that uses the helper.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.helper.ItemTouchHelper;

import app.keyboard.ui.sticker.helper.SimpleItemTouchHelperCallback;

final class StickerAddSetupTask implements Runnable
{
   private final StickerAddActivity activity;

   @Override
   public final void run()
   {
      activity.recyclerView.setAdapter(activity.adapter);
      // The helper must be assigned before the drag listener below is registered, because
      // StickerDragStarter reads activity.touchHelper when a drag begins.
      activity.touchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(activity.adapter));
      activity.touchHelper.attachToRecyclerView(activity.recyclerView);
      activity.adapter.setOnStartDragListener(new StickerDragStarter(activity));
   }

   StickerAddSetupTask(StickerAddActivity activity)
   {
      this.activity = activity;
   }
}
