/*
 * Gson type token that captures the generic type List<StickerModel> for parsing a sticker list,
 * holding a reference to its category activity.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.data.StickerModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CategoryStickerListTypeToken extends TypeToken<List<StickerModel>> {
    final StickerCategoryActivity activity;
    CategoryStickerListTypeToken(StickerCategoryActivity activity) {
        this.activity = activity;
    }
}
