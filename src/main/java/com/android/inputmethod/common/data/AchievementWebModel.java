/*
 * Gson maps this achievement record from JSON: name, version, download URL, and start and end
 * background colors. Each field is bound to a snake_case key through SerializedName. Because it is
 * Serializable, it can also be written with Java serialization.
 */
package com.android.inputmethod.common.data;

import java.io.Serializable;

public class AchievementWebModel implements Serializable {
    @com.google.gson.annotations.SerializedName("download_url")
    public String downloadUrl;
    @com.google.gson.annotations.SerializedName("end_bgcolor")
    public String endColor;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("start_bgcolor")
    public String startColor;
    @com.google.gson.annotations.SerializedName("version")
    public int version;
}
