/*
 * Deletes the selected stickers when the dialog is confirmed. It removes them from the adapter,
 * leaves selection mode if at most one item is left, rewrites the stored comma-separated order
 * without them, and deletes their files.
 */
package app.keyboard.ui.sticker;

import android.content.DialogInterface;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class StickerDeleteListener implements DialogInterface.OnClickListener
{
   private final StickerAddActivity activity;
   private final ArrayList selectedItems;

   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      StickerAddActivity.StickerAddAdapter adapter = activity.adapter;
      // removeAll matches items through StickerFileItem.equals, so any item with the same file
      // path is removed.
      adapter.activity.adapter.items.removeAll(selectedItems);
      StickerAddActivity.StickerAddAdapter adapter1 = activity.adapter;
      // With one item or none left, mode 1 is switched off through toggleMode.
      if (adapter1.activity.adapter.items.size() <= 1)
      {
         StickerAddActivity adapter2 = adapter1.activity;
         if (adapter2.mode == 1)
            adapter2.toggleMode();
      }
      StringBuilder newSort = new StringBuilder();
      String oldSort = AppPreferences.getCustomStickerSort();
      String[] oldSorts = oldSort.split(",");
      boolean found;
      // Each stored name keeps its place unless a selected item's file has that name; for example,
      // order "a,b,c" with b selected deletes file b and leaves "a,c".
      for (String oldItem : oldSorts)
      {
         found = false;
         Iterator it = selectedItems.iterator();

         while(true)
         {
            if (!it.hasNext())
               break;
            if (oldItem.equals(((StickerFileItem)it.next()).file.getName()))
            {
               found = true;
               break;
            }
         }
         if (found)
            IoUtils.deleteFile(new File(StickerFiles.getAddDir(), oldItem));
         else
            newSort.append(oldItem).append(",");
      }
      StringBuilder builder = newSort;
      String sort = builder.toString();
      // The trailing comma added by the loop is cut off before the new order is saved.
      AppPreferences.setCustomStickerSort(sort.endsWith(",") ? sort.substring(0, sort.length() - 1) : sort);
      adapter.activity.adapter.notifyDataSetChanged();
   }

   StickerDeleteListener(StickerAddActivity activity, ArrayList selectedItems)
   {
      this.activity = activity;
      this.selectedItems = selectedItems;
   }
}
