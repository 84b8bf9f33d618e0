/*
 * Holds display details that are set once through the constructor. title and count are private and
 * have no getter, so only author, summary and iconUrl can be read from outside.
 */
package com.android.inputmethod.common.data;

public final class PackageInfo {
    public String author;
    private int count;
    public String iconUrl;
    private String title;
    public String summary;

    public PackageInfo(String title, String author, String summary, String iconUrl, int count) {
        this.title = title;
        this.author = author;
        this.summary = summary;
        this.iconUrl = iconUrl;
        this.count = count;
    }
}
