/*
 * Draws one vertical stroke down the middle, from the top to percent × height, with a stroke as
 * wide as the view and round caps; setPercent invalidates, so animating it grows the line.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * An exhaust line under the rocket: a vertical stroke from the top, percent of the view's height
 * long.
 */
public class ThreeLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public ThreeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.boost_line));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        paint.setStrokeWidth(width);
        // At 0.5 on a 10×200 view the line runs 0..100; the round caps reach half the width, 5 px,
        // past each end, so the top cap goes above the view's top edge.
        canvas.drawLine(width / 2f, 0f, width / 2f, percent * getHeight(), paint);
    }
}
