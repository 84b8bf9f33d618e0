/*
 * Holds one kaomoji category: its display name and its list of kaomoji strings.
 */
package com.android.inputmethod.common.quicktext.kaomoji;

import java.util.List;

public final class KaomojiCategory {
    /**
     * 分类的搓制颜文字内容
     */
    public List<String> values;

    /**
     * 分类名字
     */
    public String name;
}
