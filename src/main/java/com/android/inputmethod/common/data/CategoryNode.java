/*
 * A mutable tree node that holds child nodes, a title, an icon, a position, a PackageInfo, one
 * ThemeModel and a list of ThemeModels.
 */
package com.android.inputmethod.common.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public final class CategoryNode {
    public List<CategoryNode> children;
    public PackageInfo info;
    public Drawable icon;
    public int position;
    public ThemeModel theme;
    public List<ThemeModel> themes;
    public String title;
}
