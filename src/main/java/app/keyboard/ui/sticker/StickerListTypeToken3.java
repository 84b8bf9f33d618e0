package app.keyboard.ui.sticker;

import com.android.inputmethod.common.data.StickerModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StickerListTypeToken3 extends TypeToken<List<StickerModel>> {
    final StickerFragment fragment;

    StickerListTypeToken3(StickerFragment f) {
        fragment = f;
    }
}
