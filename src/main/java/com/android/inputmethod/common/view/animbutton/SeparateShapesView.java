package com.android.inputmethod.common.view.animbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The animated button of this package, whose two halves (DualTextDrawable) separate. No file
 * shows it or calls on it yet: it has only its constructors.
 */
public class SeparateShapesView extends View {
    public SeparateShapesView(Context context) {
        super(context);
    }

    public SeparateShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
