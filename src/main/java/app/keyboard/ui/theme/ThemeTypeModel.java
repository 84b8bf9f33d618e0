package app.keyboard.ui.theme;

import com.android.inputmethod.common.data.ThemeModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model for JSON decoding of the theme and category lists.
 */

public class ThemeTypeModel implements Serializable {

	@SerializedName("theme")
	public List<ThemeModel> themeList;

	@SerializedName("category")
	public List<ThemeModel> categoryList;
}
