package com.android.inputmethod.common.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

/**
 * A download bar: a rounded bar filled from the left to the progress (0 to 100) with the percent
 * written over it. At 100 it is finished and becomes a button: full, with the word for applying.
 */
public class FlikerProgressBar extends View {
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    public boolean finished;

    public FlikerProgressBar(Context context) {
        super(context);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        finished = this.progress == MAX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = getWidth() * progress / (float) MAX;
        paint.setColor(0xFF2E7D32);
        canvas.drawRoundRect(rect, radius, radius, paint);

        String text = finished ? getContext().getString(R.string.lv) : progress + "%";
        paint.setColor(finished ? 0xFFFFFFFF : 0xFF212121);
        paint.setTextSize(getHeight() * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
