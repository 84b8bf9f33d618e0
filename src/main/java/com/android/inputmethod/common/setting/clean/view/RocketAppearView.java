/*
 * Draws a rocket: a triangular nose over the top third and a rectangular body below it, both half
 * the view wide. The shape is shifted down by nowPercent of the height and clipped to the view, so
 * animating nowPercent from 1 to 0 slides it up into place.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * The rocket rising into view: a body with a pointed nose, drawn nowPercent of the view's height
 * below its place (1 hidden under the bottom edge, 0 in place).
 */
public class RocketAppearView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF body = new RectF();
    private final Path nose = new Path();
    private float nowPercent;

    public RocketAppearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.boost_rocket));
    }

    public void setNowPercent(float nowPercent) {
        this.nowPercent = nowPercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The clip is set before the translate, so it stays on the view's own bounds and cuts off
        // whatever the shift pushes below the bottom.
        canvas.clipRect(0f, 0f, width, height);
        // The shift is nowPercent × height: on a 300 px view, 0.5 moves the shape 150 px down so
        // only its top half shows. Values outside 0..1 are not limited.
        canvas.translate(0f, nowPercent * height);
        nose.reset();
        nose.moveTo(width / 2f, 0f);
        nose.lineTo(width * 3 / 4f, height / 3f);
        nose.lineTo(width / 4f, height / 3f);
        nose.close();
        canvas.drawPath(nose, paint);
        // The body spans x from 1/4 to 3/4 of the width, and y from the nose's base at a third of
        // the height to the bottom.
        body.set(width / 4f, height / 3f, width * 3 / 4f, height);
        canvas.drawRect(body, paint);
    }
}
