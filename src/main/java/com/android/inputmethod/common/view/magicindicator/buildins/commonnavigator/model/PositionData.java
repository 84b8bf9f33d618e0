package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.model;

/**
 * Where a title sits in the navigator: its whole box and the box of its text.
 */
public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
