package com.android.inputmethod.latin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Layout params for views laid over others (animations, overlays), and placing such a view at a
 * position of its parent through its margins.
 */
public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    /** Params of the placer's own kind; the placer must be a FrameLayout or a RelativeLayout. */
    public static ViewGroup.MarginLayoutParams newLayoutParam(ViewGroup placer, int width, int height) {
        if (placer instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }
        if (placer instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        }
        throw new IllegalArgumentException("placer is neither a FrameLayout nor a RelativeLayout: " + placer);
    }

    public static ViewGroup.MarginLayoutParams newLayoutParam(int width, int height) {
        return new ViewGroup.MarginLayoutParams(width, height);
    }

    public static ViewGroup.MarginLayoutParams newMatchLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Sizes the view and puts its top left corner at (x, y) of its parent. */
    public static void placeAnimViewAt(View view, int x, int y, int width, int height) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.setMargins(x, y, 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * As above, with right and bottom margins that keep the view's size where it reaches past the
     * parent's right or bottom edge (they are negative then).
     */
    public static void placeAnimViewAt(View view, int x, int y, int width, int height, int parentWidth,
                                       int parentHeight) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.setMargins(x, y, parentWidth - x - width, parentHeight - y - height);
        view.setLayoutParams(params);
    }
}
