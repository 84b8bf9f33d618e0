/*
 * A long press switches the add screen into mode 1 if it is not already there.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerLongClickListener implements View.OnLongClickListener
{
   final StickerAddActivity.StickerAddAdapter adapter;

   StickerLongClickListener(StickerAddActivity.StickerAddAdapter adapter)
   {
      this.adapter = adapter;
   }

   @Override
   public final boolean onLongClick(View v)
   {
      if(adapter.activity.mode != 1)
         adapter.activity.toggleMode();
      // Returning true consumes the long press, so no click follows it.
      return true;
   }
}
