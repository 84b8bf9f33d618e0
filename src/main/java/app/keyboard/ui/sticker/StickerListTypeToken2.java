package app.keyboard.ui.sticker;

import com.android.inputmethod.common.data.StickerModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StickerListTypeToken2 extends TypeToken<List<StickerModel>> {
    final StickerCategoryActivity activity;
    StickerListTypeToken2(StickerCategoryActivity activity) {
        this.activity = activity;
    }
}
