/*
 * Gson type token capturing List<StickerModel> for parsing a sticker list, holding a reference to
 * its fragment.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.data.StickerModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class FragmentStickerListTypeToken extends TypeToken<List<StickerModel>> {
    final StickerFragment fragment;

    FragmentStickerListTypeToken(StickerFragment f) {
        fragment = f;
    }
}
