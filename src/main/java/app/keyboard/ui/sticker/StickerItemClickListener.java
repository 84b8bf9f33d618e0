/*
 * Handles a tap on a sticker file row. In mode 1 it flips the item's selected flag and redraws
 * that row; otherwise it opens a share dialog for the file.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerItemClickListener implements View.OnClickListener
{
   final StickerAddActivity.StickerAddAdapter adapter;
   final StickerAddActivity.StickerAddAdapter.StickerAddViewHolder holder;
   final StickerFileItem item;

   StickerItemClickListener(StickerAddActivity.StickerAddAdapter adapter, StickerFileItem item, StickerAddActivity.StickerAddAdapter.StickerAddViewHolder holder)
   {
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view)
   {
      if(adapter.activity.mode == 1)
      {
         item.selected = !item.selected;
         // getAdapterPosition gives the row's current place, which can differ from its bound
         // position after drag reordering.
         adapter.notifyItemChanged(holder.getAdapterPosition());
         return;
      }
      StickerShareDialog dialog = new StickerShareDialog(adapter.activity, item.file);
      dialog.show();
   }
}
