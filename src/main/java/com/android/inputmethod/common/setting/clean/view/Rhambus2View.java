package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin sparkle: one tall, narrow diamond filled with innerColor.
 */
public class Rhambus2View extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public Rhambus2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInnerColor(int innerColor) {
        paint.setColor(innerColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        path.reset();
        path.moveTo(width / 2f, 0f);
        path.lineTo(width * 3 / 4f, height / 2f);
        path.lineTo(width / 2f, height);
        path.lineTo(width / 4f, height / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
