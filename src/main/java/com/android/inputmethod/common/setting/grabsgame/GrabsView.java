/*
 * Custom view that draws two bitmaps rotated in opposite directions by snapAngle. The left bitmap
 * turns by the angle around its own pivot and the right by the negative angle; each is then
 * shifted right by a fixed dp offset. Both bitmaps are decoded in onSizeChanged, downsampled
 * against half the view's size, so onDraw relies on a size change having happened first.
 * setSnapAngle redraws the view and gives ObjectAnimator a property to animate.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ScreenUtils;

public class GrabsView extends View {

    private Bitmap bitmapLeft;
    private Bitmap bitmapRight;
    private float viewWidth;
    private float viewHeight;
    /**
     * Rotation in degrees: positive for the left bitmap, negative for the right. It starts at 20,
     * and SnapStepListener animates it from 26 to 13.
     */
    private float snapAngle = 20;
    private Matrix matrix = new Matrix();
    private Paint paint;

    public GrabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        matrix.reset();
        // Pivots and offsets are given in dp and converted to pixels, so the drawing scales with
        // screen density.
        matrix.preRotate(snapAngle, ScreenUtils.dpToPx(33), ScreenUtils.dpToPx(9));
        // postTranslate applies after the rotation. The image turns about its pivot first and is
        // then moved 34 dp right.
        matrix.postTranslate(ScreenUtils.dpToPx(34), 0);
        canvas.drawBitmap(bitmapLeft, matrix, paint);

        matrix.reset();
        matrix.preRotate(-snapAngle, ScreenUtils.dpToPx(11), ScreenUtils.dpToPx(9));
        matrix.postTranslate(ScreenUtils.dpToPx(78), 0);
        canvas.drawBitmap(bitmapRight, matrix, paint);
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request.
     * Example: an 800x400 image with a 100x100 request has halves 400 and 200. The loop passes at
     * 1 and stops at 2, because 200 / 2 = 100 is not above 100, so the image decodes at 400x200.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the request in either dimension keeps a sample size of 1, which
        // is full resolution.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the left image's bounds. The right image reuses the sample
        // size computed from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.grabs_left, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options,
                getWidth() / 2,
                getHeight() / 2);

        options.inJustDecodeBounds = false;
        bitmapLeft = BitmapFactory.decodeResource(getResources(), R.drawable.grabs_left, options);
        bitmapRight = BitmapFactory.decodeResource(getResources(), R.drawable.grabs_right, options);
    }

    public float getSnapAngle() {
        return snapAngle;
    }

    public void setSnapAngle(float snapAngle) {
        this.snapAngle = snapAngle;
        invalidate();
    }
}
