/*
 * Gson maps this sticker record from JSON: id, name, icon, status, URL, four preview images,
 * author details, the num_view and num_favour counters, and background colors. A field without
 * SerializedName binds to the JSON key spelled exactly like the field, which is why names such as
 * author_avatar and preview_1 keep their underscores. Everything is read through getters. Only
 * icon, the two background colors and the top bar image URL can be replaced after parsing.
 */
package com.android.inputmethod.common.data;

import java.io.Serializable;

public class StickerModel implements Serializable {
    private String author_avatar;
    private String author_desc;
    private int author_id;
    private String author_name;
    private String author_top_img;
    /**
     * end_bgcolor and start_bgcolor hold colors as strings, and this class never parses them.
     */
    @com.google.gson.annotations.SerializedName("end_bgcolor")
    private String endBgColor;
    private String icon;
    private int id;
    private String name;
    @com.google.gson.annotations.SerializedName("num_favour")
    private int num_favour;
    @com.google.gson.annotations.SerializedName("num_view")
    private int num_view;
    private String preview_1;
    private String preview_2;
    private String preview_3;
    private String preview_4;
    @com.google.gson.annotations.SerializedName("start_bgcolor")
    private String startBgColor;
    private int status;
    /**
     * This field is bound to the camelCase key topBarImg, unlike the snake_case keys of the other
     * annotated fields.
     */
    @com.google.gson.annotations.SerializedName("topBarImg")
    private String topBarImgUrl;
    private String url;

    /**
     * Both counters are returned as text. If a key is missing from the JSON, the int stays 0 and
     * the getter returns "0".
     */
    public String getNum_view() {
        return String.valueOf(this.num_view);
    }

    public String getNum_favour() {
        return String.valueOf(this.num_favour);
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStatus() {
        return this.status;
    }

    public String getPreview_1() {
        return this.preview_1;
    }

    public String getPreview_2() {
        return this.preview_2;
    }

    public String getPreview_3() {
        return this.preview_3;
    }

    public String getPreview_4() {
        return this.preview_4;
    }

    public String getUrl() {
        return this.url;
    }

    public String getAuthor_name() {
        return this.author_name;
    }

    public String getAuthor_desc() {
        return this.author_desc;
    }

    public String getAuthor_avatar() {
        return this.author_avatar;
    }

    public String getAuthor_top_img() {
        return this.author_top_img;
    }

    public int getAuthor_id() {
        return this.author_id;
    }

    public String getStartBgColor() {
        return this.startBgColor;
    }

    public void setStartBgColor(String startBgColor) {
        this.startBgColor = startBgColor;
    }

    public String getEndBgColor() {
        return this.endBgColor;
    }

    public void setEndBgColor(String endBgColor) {
        this.endBgColor = endBgColor;
    }

    public String getTopBarImgUrl() {
        return this.topBarImgUrl;
    }

    public void setTopBarImgUrl(String topBarImgUrl) {
        this.topBarImgUrl = topBarImgUrl;
    }
}
