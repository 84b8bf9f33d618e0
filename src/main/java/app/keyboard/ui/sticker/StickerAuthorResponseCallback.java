/*
 * Receives the author page reply from OkHttp. Network failures and unsuccessful or empty replies
 * go to onLoadFailed, while a good body is read as text and handed to onLoadResponse.
 */
package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class StickerAuthorResponseCallback implements Callback
{
   final StickerAuthorActivity activity;

   StickerAuthorResponseCallback(StickerAuthorActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onFailure(@NonNull Call call, @NonNull IOException e)
   {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      StickerAuthorActivity.onLoadFailed(activity);
   }

   @Override
   public final void onResponse(@NonNull Call call, @NonNull Response response)
   {
      // A non-2xx status or a missing body counts as failure, and the response is closed first so
      // its resources are released.
      if(!response.isSuccessful() || response.body() == null)
      {
         response.close();
         StickerAuthorActivity.onLoadFailed(activity);
         return;
      }
      try
      {
         // string() reads the whole body on the callback thread before the post below, and a read
         // error lands in the catch.
         String json = response.body().string();
         // The page goes into the list on the main thread, where the list is read.
         activity.handler.post(() -> StickerAuthorActivity.onLoadResponse(activity, json));
      }
      catch(IOException e)
      {
         com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
         StickerAuthorActivity.onLoadFailed(activity);
      }
   }
}
