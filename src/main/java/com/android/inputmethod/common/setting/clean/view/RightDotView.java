/*
 * Draws two equal filled circles at mid-height, centred at a quarter and three quarters of the
 * width, after shearing the canvas by skewY; setSkewY invalidates so they redraw.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * Two dots side by side, skewed by skewY.
 */
public class RightDotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float skewY;

    public RightDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.boost_dot));
    }

    public void setSkewY(float skewY) {
        this.skewY = skewY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot fits in half the width and in the full height: on a 40×16 view, min(20, 16) / 2
        // = 8.
        float radius = Math.min(getWidth() / 2f, getHeight()) / 2f;
        canvas.skew(0f, skewY);
        canvas.drawCircle(getWidth() / 4f, getHeight() / 2f, radius, paint);
        canvas.drawCircle(getWidth() * 3 / 4f, getHeight() / 2f, radius, paint);
    }
}
