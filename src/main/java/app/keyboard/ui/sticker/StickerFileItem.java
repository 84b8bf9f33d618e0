/*
 * Pairs a sticker file with a selection flag; items with the same file path count as equal, which
 * StickerDeleteListener's removeAll relies on.
 */
package app.keyboard.ui.sticker;

import java.io.File;

public final class StickerFileItem
{
   public File file;
   public boolean selected = false;

   @Override
   public final boolean equals(Object obj)
   {
      if (obj == this)
         return true;
      if (obj instanceof StickerFileItem)
         return ((StickerFileItem)obj).file.getPath().equals(file.getPath());
      else
         return super.equals(obj);
   }
}
