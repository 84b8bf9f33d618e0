package app.keyboard.ui.sticker;

import android.graphics.drawable.Drawable;

import com.android.inputmethod.common.data.StickerModel;

import java.util.List;

/**
 * Types used here: 3 header, 4 sticker, 8 category, 9 category row holding children, 7 the
 * loading row, removed on load.
 */
public final class StickerItem
{
    int type;
    Drawable icon;
    String name;
    StickerModel sticker;
    List<StickerModel> stickers;
    List<StickerItem> children;
}
