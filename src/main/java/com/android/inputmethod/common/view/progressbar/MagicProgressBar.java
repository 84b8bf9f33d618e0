/*
 * Draws a track and a fill inside the padding and animates changes to the fill. Every change of
 * fill ends in setPercent, which clamps to 0..1 and redraws; setSmoothPercent only feeds
 * setPercent frame by frame through one ValueAnimator, which a new smooth change or detaching from
 * the window cancels.
 */
package com.android.inputmethod.common.view.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar: the background colour with the filled part (percent, 0 to 1) drawn
 * over it from the left. setSmoothPercent animates the fill to the new value.
 */
public class MagicProgressBar extends View {
    private static final long SMOOTH_DURATION = 300;
    private static final int FILL_COLOR = 0xFF4CAF50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int backgroundColor = 0xFFE0E0E0;
    private float percent;
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        super(context);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0.0f, Math.min(1.0f, percent));
        invalidate();
    }

    public void setSmoothPercent(float percent) {
        setSmoothPercent(percent, SMOOTH_DURATION);
    }

    public void setSmoothPercent(float percent, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current fill, so a call made mid-animation goes on from where the bar is
        // drawn; a target of 1.4 from 0.5 is animated as given, but clamping holds the fill at 1
        // once it gets there.
        animator = ValueAnimator.ofFloat(this.percent, percent);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setPercent((float) animation.getAnimatedValue()));
        animator.start();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Keeps the colour for onDraw instead of calling the superclass, so the view's background
        // drawable stays as it is and the colour only paints the track.
        backgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The same rect is reused for the fill by moving its right edge: with width 200, padding
        // 10 on each side and percent 0.25, the track spans 10..190 and the fill 10..55.
        rect.right = getPaddingLeft() + width * percent;
        paint.setColor(FILL_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer calls setPercent on a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
