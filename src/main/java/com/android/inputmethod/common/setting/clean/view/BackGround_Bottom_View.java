/*
 * Paints its whole bounds in one solid color, read from resources once at construction; it has no
 * state to set, so it draws the same way at any size.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * The ground under the rocket: one filled rectangle.
 */
public class BackGround_Bottom_View extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BackGround_Bottom_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.boost_ground));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes are read at draw time, so after a layout change the rectangle fills the new bounds
        // with no extra call.
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
    }
}
