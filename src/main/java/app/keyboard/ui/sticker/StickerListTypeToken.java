/*
 * Captures the generic type List<StickerModel> in a TypeToken subclass so that Gson can convert
 * sticker lists to and from JSON.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.data.StickerModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StickerListTypeToken extends TypeToken<List<StickerModel>>
{
   final StickerAuthorActivity activity;

   StickerListTypeToken(StickerAuthorActivity activity)
   {
      this.activity = activity;
   }
}
