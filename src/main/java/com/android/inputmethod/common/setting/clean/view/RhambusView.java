/*
 * Draws a filled diamond whose top and bottom points touch the middles of the top and bottom
 * edges, and whose side points sit horizontalInset in from each side. Subclasses override that
 * inset to narrow it. The color is set only by setInnerColor, so until it is called the paint
 * keeps its default black.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sparkle: one diamond filled with innerColor.
 */
public class RhambusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RhambusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInnerColor(int innerColor) {
        paint.setColor(innerColor);
        invalidate();
    }

    /** How far in from each side the diamond's left and right points sit. */
    protected float horizontalInset(float width) {
        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The inset is asked for on every draw and sized from the current width: with a quarter
        // inset, a 40 px wide view puts the side points at x 10 and 30.
        float inset = horizontalInset(width);
        // The path object is reused, so reset drops the previous diamond before the new one is
        // traced.
        path.reset();
        path.moveTo(width / 2f, 0f);
        path.lineTo(width - inset, height / 2f);
        path.lineTo(width / 2f, height);
        path.lineTo(inset, height / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
