/*
 * Font list entry filled by Gson from id, download_url and big_image; viewType is set in code
 * after parsing and picks the grid tile.
 */
package app.keyboard.ui.skin.font;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FontInfo {
    @SerializedName("id")
    public int fontId;

    @SerializedName("download_url")
    public String downloadUrl;

    @SerializedName("big_image")
    public String previewUrl;

    @Expose(serialize = false, deserialize = false)
    public int viewType;
}
