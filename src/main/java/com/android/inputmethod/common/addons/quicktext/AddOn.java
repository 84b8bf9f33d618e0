package com.android.inputmethod.common.addons.quicktext;

import android.content.Context;

/**
 * One tab of emoji keys. Its icon and keys are resources of the package it comes from; groupId is
 * the id of the emoji set it belongs to (the package name, or AddOnRegistry.BUILT_IN_ID for this
 * app's own set).
 */
public class AddOn {
    public final String id;
    public final String groupId;
    public final int iconRes;
    /** The string array of the tab's keys, 0 when the tab has none of its own. */
    final int keysRes;
    private final Context packageContext;

    public AddOn(Context packageContext, String id, String groupId, int iconRes, int keysRes) {
        this.packageContext = packageContext;
        this.id = id;
        this.groupId = groupId;
        this.iconRes = iconRes;
        this.keysRes = keysRes;
    }

    public Context getPackageContext() {
        return packageContext;
    }
}
