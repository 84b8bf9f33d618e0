/*
 * Draws one rounded rectangle that fills the view, with a corner radius of an eighth of the width,
 * after shearing the canvas vertically by skewY. setSkewY stores the value and invalidates, so the
 * next draw uses it.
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
 * The panel behind the rocket's left side: one rounded rectangle, skewed by skewY.
 */
public class BackGround_Left_View extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float skewY;

    public BackGround_Left_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.boost_panel));
    }

    public void setSkewY(float skewY) {
        this.skewY = skewY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0f, 0f, getWidth(), getHeight());
        // The shear comes before the draw: each point moves down by skewY times its x, so the
        // right edge drops by skewY × width, e.g. 0.1 × 200 = 20 px, and parts can end up outside
        // the view.
        canvas.skew(0f, skewY);
        canvas.drawRoundRect(rect, getWidth() / 8f, getWidth() / 8f, paint);
    }
}
