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

   /**
    * Network failures, a failing response check, a missing body and body read errors all end in
    * onLoadFailed.
    */
   @Override
   public final void onFailure(@NonNull Call call, @NonNull IOException e)
   {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      StickerAuthorActivity.onLoadFailed(activity);
   }

   @Override
   public final void onResponse(@NonNull Call call, @NonNull Response response)
   {
      if(!response.isSuccessful() || response.body() == null)
      {
         response.close();
         StickerAuthorActivity.onLoadFailed(activity);
         return;
      }
      try
      {
         // Reading the body can throw IOException, which is caught below.
         StickerAuthorActivity.onLoadResponse(activity, response.body().string());
      }
      catch(IOException e)
      {
         com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
         StickerAuthorActivity.onLoadFailed(activity);
      }
   }
}
