/*
 * Draws a stroked ring and a two-segment tick inside it. Every size comes from the shorter side of
 * the view, so the mark keeps its shape at any size. The stroke width is set again on each draw.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * The done mark: a ring with a tick inside.
 */
public class OkCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public OkCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.boost_text));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(size / 16f);
        // The radius is pulled in by one stroke width so the stroke, centred on the circle, stays
        // inside the view: for size 160 the stroke is 10 and the radius 70, so the outer edge
        // reaches 75 of the 80 available.
        canvas.drawCircle(cx, cy, size / 2f - size / 16f, paint);
        // The path is reused between draws, so it is cleared before the tick is rebuilt.
        tick.reset();
        // Tick points relative to the centre are (-size/4, 0), (-size/16, +size/6) and (+size/4,
        // -size/6): for size 160 these are (-40, 0), (-10, 26.7) and (40, -26.7).
        tick.moveTo(cx - size / 4f, cy);
        tick.lineTo(cx - size / 16f, cy + size / 6f);
        tick.lineTo(cx + size / 4f, cy - size / 6f);
        canvas.drawPath(tick, paint);
    }
}
