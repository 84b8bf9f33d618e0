package app.keyboard.ui.skin.sound;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the voices API, mapped by Gson. It is also used locally for the default and
 * load-more items.
 */
public class Sound {
    @SerializedName("id")
    public int soundId;
    @SerializedName("img_v3")
    public String imageUrl;
    @SerializedName("download_url")
    public String downloadUrl;
    // View type: 2 for a fetched sound, 4 for the load-more item, 6 for the default item
    public int type;
}
