/*
 * Starts an asynchronous request for one page of an author's stickers and hands the reply to
 * StickerAuthorResponseCallback.
 */
package app.keyboard.ui.sticker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class StickerAuthorLoadTask implements Runnable
{
   private final StickerAuthorActivity activity;

   @Override
   public final void run()
   {
      try
      {
         OkHttpClient client = new OkHttpClient();
         client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
         // The page number comes from activity.pageIndex, and limit=10 fixes the page size at ten
         // stickers.
         String url = "https://www.stickers.example/api/v1/stickerauthors/" + activity.authorId + "/stickers/?" + "page=" + activity.pageIndex + "&limit=10";
         Request request = new Request.Builder().url(url).build();
         client.newCall(request).enqueue(new StickerAuthorResponseCallback(activity));
      }
      catch (Exception e)
      {
         // If building or enqueuing the request throws, the error is logged and the activity's
         // state is updated with both flags false.
         com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
         activity.updateState(false, false);
      }
   }

   StickerAuthorLoadTask(StickerAuthorActivity activity)
   {
      this.activity = activity;
   }
}
