/*
 * Updates the author list and the refresh layout after a load. Without reset it adds a loading
 * item and shows the error state; with reset it hides the error.
 */
package app.keyboard.ui.sticker;

final class StickerAuthorUpdateTask implements Runnable
{
   private final StickerAuthorActivity activity;
   private final boolean reset;
   private final boolean keepLoading;

   @Override
   public final void run()
   {
      if(!reset)
      {
         activity.categoryAdapter.addLoadingItem();
         activity.categoryAdapter.showLoadError();
      }
      else activity.categoryAdapter.hideLoadError();
      activity.categoryAdapter.notifyDataSetChanged();
      // Only page indexes up to 2 call refreshLayout.i(); keepLoading and reset are then passed to
      // a() and b().
      if (activity.pageIndex <= 2)
         activity.refreshLayout.i();
      activity.refreshLayout.a(keepLoading);
      activity.refreshLayout.b(reset);
   }

   StickerAuthorUpdateTask(StickerAuthorActivity activity, boolean resetButton, boolean keepLoading)
   {
      this.activity = activity;
      reset = resetButton;
      this.keepLoading = keepLoading;
   }
}
