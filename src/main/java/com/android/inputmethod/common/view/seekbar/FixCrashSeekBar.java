package com.android.inputmethod.common.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar of barHeight, centred in the view: the background drawable across its width,
 * the progress drawable over it from the left up to progress / maxProgress, and the thumb centred
 * on the end of the progress. The thumb shows the drawable for the bar's state.
 */
public class FixCrashSeekBar extends View {
    private Drawable thumb;
    private Drawable bgDrawable;
    private Drawable progressDrawable;
    private int barHeight;
    private int maxProgress = 100;
    private int progress;

    public FixCrashSeekBar(Context context) {
        super(context);
    }

    public FixCrashSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        thumb.setState(getDrawableState());
        invalidate();
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        invalidate();
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
        invalidate();
    }

    public void setProgressDrawable(Drawable progressDrawable) {
        this.progressDrawable = progressDrawable;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (thumb != null && thumb.setState(getDrawableState())) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int thumbWidth = thumb != null ? thumb.getIntrinsicWidth() : 0;
        int thumbHeight = thumb != null ? thumb.getIntrinsicHeight() : 0;
        // The bar leaves half a thumb at each end, so the thumb stays inside the view.
        int left = getPaddingLeft() + Math.max(thumbWidth, 0) / 2;
        int right = getWidth() - getPaddingRight() - Math.max(thumbWidth, 0) / 2;
        int centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
        int top = centerY - barHeight / 2;
        int progressX = maxProgress > 0 ? left + Math.round((right - left) * (float) progress / maxProgress) : left;
        if (bgDrawable != null) {
            bgDrawable.setBounds(left, top, right, top + barHeight);
            bgDrawable.draw(canvas);
        }
        if (progressDrawable != null && progressX > left) {
            progressDrawable.setBounds(left, top, progressX, top + barHeight);
            progressDrawable.draw(canvas);
        }
        if (thumb != null && thumbWidth > 0 && thumbHeight > 0) {
            thumb.setBounds(progressX - thumbWidth / 2, centerY - thumbHeight / 2,
                    progressX - thumbWidth / 2 + thumbWidth, centerY - thumbHeight / 2 + thumbHeight);
            thumb.draw(canvas);
        }
    }
}
