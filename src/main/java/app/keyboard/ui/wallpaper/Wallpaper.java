/*
 * Gson model for a wallpaper or category item. The SerializedName keys map the JSON fields, and
 * viewType is set in code, as UpdateCategoryTask does for its placeholder.
 */
package app.keyboard.ui.wallpaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallpaper {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("grid_image")
    public String gridImage;
    @SerializedName("big_image")
    public String bigImage;

    @SerializedName("img_v3")
    public String imgV3;

    @SerializedName("topBarImg")
    public String topBarImg;

    /**
     * Expose takes effect only when Gson is built with excludeFieldsWithoutExposeAnnotation. A
     * plain Gson instance would still read and write viewType.
     */
    @Expose(serialize = false, deserialize = false)
    public int viewType;
}
