/*
 * One background as Gson decodes it from the list response, plus the grid viewType that the
 * callback or adapter assigns.
 */
package app.keyboard.ui.skin.background;

import com.google.gson.annotations.SerializedName;

public class BackgroundItem {
    @SerializedName("id")
    public int backgroundId;

    @SerializedName("grid_image")
    public String gridImageUrl;

    @SerializedName("download_url")
    public String downloadUrl;

    public int viewType;
}
