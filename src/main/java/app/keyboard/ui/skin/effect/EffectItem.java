/*
 * Holds one effect as Gson reads it from the API, plus a viewType that is set in code.
 */
package app.keyboard.ui.skin.effect;

import com.google.gson.annotations.SerializedName;

public class EffectItem {
    @SerializedName("grid_image")
    public String gridImage;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("id")
    public int id;

    /**
     * One of EffectAdapter's VIEW_TYPE_ values, which chooses the tile layout and the tap
     * handling.
     */
    public int viewType;
}
