/*
 * Draws two bitmaps side by side, one per half of the canvas, and writes a label centered on each;
 * in center mode it instead writes one string centered over the whole canvas. Other code in the
 * package sets the fields before draw runs, and draw recomputes the half width and the bitmap
 * rectangles on every pass. Alpha and color filter requests are ignored.
 */
package com.android.inputmethod.common.view.animbutton;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public final class DualTextDrawable extends Drawable {
    /**
     * Half the canvas width, refreshed by draw; the right bitmap and its label start at this x.
     */
    private int halfWidth;
    boolean uppercase;
    String text;
    boolean centerMode;
    private boolean textEnabled = true;
    /**
     * Where each bitmap was last drawn; updated only when both bitmaps are set.
     */
    private Rect leftBounds = new Rect();
    private Rect rightBounds = new Rect();

    Bitmap leftBitmap;
    Bitmap rightBitmap;
    String leftText;
    String rightText;
    TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public final void draw(Canvas canvas) {
        // Example: a 300 px wide canvas gives 150, so the right bitmap is drawn from x=150.
        halfWidth = canvas.getWidth() / 2;
        if (leftBitmap != null && rightBitmap != null) {
            canvas.drawBitmap(leftBitmap, 0, 0, null);
            canvas.drawBitmap(rightBitmap, halfWidth, 0, null);
            leftBounds.set(0, 0, leftBitmap.getWidth(), leftBitmap.getHeight());
            rightBounds.set(halfWidth, 0, halfWidth + rightBitmap.getWidth(), rightBitmap.getHeight());
        }

        String mText;
        // 居中模式
        if (centerMode && text != null) {
            mText = text;
            int baseline;
            if (textEnabled && mText != null) {
                baseline = (canvas.getHeight() / 2);
                // x centers the measured width; y adds half the glyph height to the midline, e.g.
                // canvas height 100 and text height 20 put the baseline at 60.
                canvas.drawText(mText, (canvas.getWidth() / 2 - paint.measureText(mText) / 2),
                                baseline + measureTextHeight(mText) / 2f, paint);
            }
            return;
        }

        // 正常模式
        mText = uppercase && leftText != null ? leftText.toUpperCase() : leftText;
        if (textEnabled && mText != null) {
            // The label is centered within the left bitmap's own size, not within the half canvas.
            int baseline = (leftBitmap.getHeight() / 2);
            canvas.drawText(mText, (leftBitmap.getWidth() / 2 - paint.measureText(mText) / 2),
                            baseline + measureTextHeight(mText) / 2f, paint);
        }

        mText = uppercase && rightText != null ? rightText.toUpperCase() : rightText;
        if (textEnabled && mText != null) {
            int baseline = (rightBitmap.getHeight() / 2);
            canvas.drawText(mText, (halfWidth + rightBitmap.getWidth() / 2 - paint.measureText(mText) / 2),
                            baseline + measureTextHeight(mText) / 2f, paint);
        }
    }

    /**
     * Uses the tight glyph bounds of this exact string, so the height changes with caps and
     * descenders.
     */
    private int measureTextHeight(String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Returns null for a null drawable; otherwise stretches the drawable over a new bitmap of
     * exactly the given size.
     */
    static Bitmap drawableToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        if (drawable == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A null argument falls back to the default typeface, so the paint still gets a concrete one.
     */
    public final void setTypeface(Typeface typeface) {
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        paint.setTypeface(typeface);
    }

    @Override
    public final void setAlpha(int alpha) {
    }
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
