/*
 * Draws one stroked, round-capped arc on a circle centred in the view. The circle's square is the
 * shorter side, inset by paddingWidth all round. Each setter stores its value, or puts the stroke
 * width on the paint, then invalidates, so animating startAngle and sweepAngle redraws the arc.
 * Defaults are padding 30, sweep 90, start 0 and stroke 10.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * One arc of a ring around the rocket: the ring sits paddingWidth inside the view, the arc starts
 * at startAngle and spans sweepAngle degrees.
 */
public class CircularRibbonView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float paddingWidth = 30f;
    private float sweepAngle = 90f;
    private float startAngle;

    public CircularRibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.boost_ribbon));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10f);
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setPaddingWidth(float paddingWidth) {
        this.paddingWidth = paddingWidth;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked case: a 300×200 view gives size 200, left = 50 + 30 = 80 and top = 0 + 30 = 30,
        // so the oval spans 80..220 by 30..170, a 140 px circle.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + paddingWidth;
        float top = (getHeight() - size) / 2f + paddingWidth;
        oval.set(left, top, left + size - 2 * paddingWidth, top + size - 2 * paddingWidth);
        // Angles are in degrees from the positive x axis, clockwise on screen; useCenter false
        // draws only the arc, with no lines to the centre. The stroke is centred on the oval.
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }
}
