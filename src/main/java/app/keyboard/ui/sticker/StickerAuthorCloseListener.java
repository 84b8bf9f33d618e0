/*
 * Closes the author screen by finishing its activity when the attached view is clicked.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerAuthorCloseListener implements View.OnClickListener
{
   final StickerAuthorActivity activity;

   StickerAuthorCloseListener(StickerAuthorActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v)
   {
      activity.finish();
   }
}
