/*
 * A Gson TypeToken that captures List<AchievementWebModel>, so JSON arrays can be deserialised
 * despite generic type erasure.
 */
package app.keyboard.ui.achievement;

import com.android.inputmethod.common.data.AchievementWebModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AchievementListTypeToken extends TypeToken<List<AchievementWebModel>> {
}
