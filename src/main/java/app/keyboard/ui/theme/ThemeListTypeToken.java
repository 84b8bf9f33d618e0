/*
 * Gson TypeToken that captures the generic type List of ThemeModel, so a JSON array can be parsed
 * into that exact type despite erasure.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.data.ThemeModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ThemeListTypeToken extends TypeToken<List<ThemeModel>> {
    final ThemeFragment fragment;

    ThemeListTypeToken(ThemeFragment fragment) {
        this.fragment = fragment;
    }
}
