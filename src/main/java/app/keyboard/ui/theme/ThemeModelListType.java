/*
 * Gson TypeToken subclass that captures the generic type List<ThemeModel>, so Gson can parse a
 * JSON array into ThemeModel objects. The activity field plays no part in that type.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.data.ThemeModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ThemeModelListType extends TypeToken<List<ThemeModel>>
{

    final ThemeCategoryActivity activity;

    ThemeModelListType(ThemeCategoryActivity themecategoryactivity)
    {
        activity = themecategoryactivity;
    }
}
