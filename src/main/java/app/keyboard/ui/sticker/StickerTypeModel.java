/*
 * Gson target for the sticker page reply; a missing "category" or "sticker" key leaves the
 * matching list null, which StickerFragment.onLoadResponse checks for.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.data.StickerModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StickerTypeModel implements Serializable
{
   @SerializedName("category")
   public List<StickerModel> categoryList;
   @SerializedName("sticker")
   public List<StickerModel> stickerList;
}
