/*
 * Handles the refresh layout's callback. On page 1 it reloads the author data; on any other page
 * it only calls refreshLayout.i().
 */
package app.keyboard.ui.sticker;

final class StickerAuthorRefreshListener implements com.scwang.smartrefresh.layout.b.d
{
   private final StickerAuthorActivity activity;

   @Override
   public final void i_()
   {
      if(activity.pageIndex == 1)
      {
         activity.refreshData();
         return;
      }
      activity.refreshLayout.i();
   }

   StickerAuthorRefreshListener(StickerAuthorActivity activity)
   {
      this.activity = activity;
   }
}
