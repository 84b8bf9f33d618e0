/*
 * Draws three equal filled circles down the middle column, each centred in one third of the
 * height, after shearing the canvas by skewY; setSkewY invalidates so the dots redraw.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * Three dots down the view's middle, skewed by skewY.
 */
public class DotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float skewY;

    public DotView(Context context, AttributeSet attrs) {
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
        // The radius fits both the width and a third of the height: on a 20×90 view, min(20, 30) /
        // 2 = 10.
        float radius = Math.min(getWidth(), getHeight() / 3f) / 2f;
        canvas.skew(0f, skewY);
        for (int i = 0; i < 3; i++) {
            // Centres fall at 1/6, 3/6 and 5/6 of the height, e.g. 15, 45 and 75 on a 90 px view.
            canvas.drawCircle(getWidth() / 2f, getHeight() * (2 * i + 1) / 6f, radius, paint);
        }
    }
}
