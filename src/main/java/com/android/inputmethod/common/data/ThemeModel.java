/*
 * Gson maps this theme record from JSON: id, name, type, icon, grid and big image URLs, download
 * URL, top bar image, and start and end background colors. Each of these is bound to an explicit
 * key.
 */
package com.android.inputmethod.common.data;

import java.io.Serializable;

public class ThemeModel implements Serializable {
    @com.google.gson.annotations.SerializedName("big_image")
    public String big_image;
    @com.google.gson.annotations.SerializedName("download_url")
    public String download_url;
    @com.google.gson.annotations.SerializedName("end_bgcolor")
    public String endBgColor;
    @com.google.gson.annotations.SerializedName("grid_image")
    public String grid_image;
    @com.google.gson.annotations.SerializedName("icon")
    public String icon;
    @com.google.gson.annotations.SerializedName("id")
    public int id;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("start_bgcolor")
    public String startBgColor;
    @com.google.gson.annotations.Expose(serialize = false, deserialize = false)
    public String theme_id;
    @com.google.gson.annotations.SerializedName("topBarImg")
    public String topBarImgUrl;
    @com.google.gson.annotations.SerializedName("type")
    public int type;
}
