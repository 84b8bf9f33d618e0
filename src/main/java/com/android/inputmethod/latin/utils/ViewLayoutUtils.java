package com.android.inputmethod.latin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Places a view at a pixel position inside a FrameLayout or RelativeLayout parent.
 */
public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    public static ViewGroup.MarginLayoutParams newLayoutParam(ViewGroup placer, int width, int height) {
        if (placer instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }
        if (placer instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        }
        throw new IllegalArgumentException("placer is neither FrameLayout nor RelativeLayout: " + placer);
    }

    /**
     * Sizes the view to w x h with its top-left corner at (x, y) in its parent.
     */
    public static void placeAnimViewAt(View view, int x, int y, int w, int h) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.width = w;
            marginParams.height = h;
            marginParams.setMargins(x, y, 0, 0);
            view.setLayoutParams(marginParams);
        }
    }
}
