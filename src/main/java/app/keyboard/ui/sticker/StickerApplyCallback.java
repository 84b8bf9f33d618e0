/*
 * Runs when a sticker is applied from the author screen. It marks the row as downloaded when
 * promotion succeeds, requests the download, and drops the activity's dialog reference.
 */
package app.keyboard.ui.sticker;

import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.SimpleActionListener;
import com.android.inputmethod.common.utils.ActivityUtils;

final class StickerApplyCallback implements SimpleActionListener
{
   private final StickerAuthorActivity activity;
   private final StickerModel sticker;
   private final ImageView imageView;
   private final TextView textView;

   @Override
   public final void onAction()
   {
      // Only a true result from promoteToUser changes the icon and the text; the download request
      // below runs in either case.
      if(StickerFiles.promoteToUser(sticker.getId()))
      {
         imageView.setImageDrawable(ActivityUtils.getDrawable(R.drawable.va));
         ActivityUtils.showDownloaded(textView);
      }
      StickerFiles.requestDownload(activity, sticker.getId());
      activity.stickerDialog = null;
   }

   StickerApplyCallback(StickerAuthorActivity activity, StickerModel sticker, ImageView icon, TextView download)
   {
      this.activity = activity;
      this.sticker = sticker;
      imageView = icon;
      textView = download;
   }
}
