/*
 * Animates one ripple at a time over the layout's children: startRipple picks the centre and the
 * radius that covers the view, a ValueAnimator grows the radius and fades the paint on each frame,
 * and dispatchDraw paints the circle after the children so it lies over them.
 */
package com.android.inputmethod.common.view.riipleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that draws a ripple over its children: startRipple grows a fading circle from the
 * given point (from the centre when centered) to the farthest corner. release() stops it.
 */
public class RippleView extends RelativeLayout {
    private static final long RIPPLE_DURATION = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean centered;
    private float rippleX;
    private float rippleY;
    private float radius;
    private ValueAnimator animator;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts are marked by default as not drawing themselves; this clears that mark.
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void startRipple(float x, float y) {
        release();
        rippleX = centered ? getWidth() / 2.0f : x;
        rippleY = centered ? getHeight() / 2.0f : y;
        // Distance to the farthest corner, so the circle ends up covering the whole view: in a 100
        // x 60 view a ripple at (20, 10) grows to hypot(80, 50), about 94.3. A centred ripple
        // started before layout has width and height 0 and so a radius of 0.
        float maxRadius = (float) Math.hypot(Math.max(rippleX, getWidth() - rippleX), Math.max(rippleY, getHeight() - rippleY));
        animator = ValueAnimator.ofFloat(0.0f, maxRadius);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(animation -> {
            radius = (Float) animation.getAnimatedValue();
            // Alpha falls from 90 at the start to 0 at the end, so the finished circle stays at
            // full radius but invisible until release sets the radius back to 0.
            paint.setAlpha((int) (90 * (1.0f - animation.getAnimatedFraction())));
            invalidate();
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        radius = 0.0f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0.0f) {
            canvas.drawCircle(rippleX, rippleY, radius, paint);
        }
    }
}
