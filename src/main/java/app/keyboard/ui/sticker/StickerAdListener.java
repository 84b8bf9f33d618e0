/*
 * Receives ad results for the author screen: a ready ad view becomes the category list's header
 * when that adapter exists, and a failed ad leaves the list unchanged.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class StickerAdListener implements AdCallback
{
   final StickerAuthorActivity activity;

   StickerAdListener(StickerAuthorActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onAdReady(View adView)
   {
      if(activity.categoryAdapter != null)
         activity.categoryAdapter.setHeaderView(adView);
   }

   @Override
   public final void onAdFailed(String adId)
   {}
}
