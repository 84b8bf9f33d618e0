/*
 * Draws one round-capped vertical line down the middle of the view, with a stroke half the width,
 * after shearing by skewY; setSkewY invalidates so it redraws.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * A speed line beside the rocket: one round-capped vertical stroke, skewed by skewY.
 */
public class RocketLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float skewY;

    public RocketLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.boost_line));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setSkewY(float skewY) {
        this.skewY = skewY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        paint.setStrokeWidth(width / 2f);
        canvas.skew(0f, skewY);
        // The ends are inset by half the width, while round caps reach only a quarter of the width
        // past them, so on an 8×100 view the line runs 4..96 and its caps reach 2..98.
        canvas.drawLine(width / 2f, width / 2f, width / 2f, getHeight() - width / 2f, paint);
    }
}
