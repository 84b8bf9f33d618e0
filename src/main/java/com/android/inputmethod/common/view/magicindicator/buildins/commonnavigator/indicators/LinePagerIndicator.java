/*
 * Draws a rounded bar lineHeight tall along the bottom of the view, spanning the current title and
 * sliding toward the next one as the pager scrolls. The navigator supplies the titles' positions.
 * Each onPageScrolled interpolates both ends between the two titles and redraws, while selection
 * and scroll-state calls are ignored. MODE_WRAP_CONTENT uses the text bounds; any other mode uses
 * the title's edges.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A line at the bottom under the current title that slides to the next one as the pager scrolls;
 * the start and end interpolators let its two ends move at different speeds.
 * Mode 0 spans the whole title, mode 1 only its text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Replaced by the navigator's list; while it is empty, scroll calls leave the line where it
     * was.
     */
    private List<PositionData> positions = new ArrayList<>();
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int mode;
    private float lineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (positions.isEmpty()) {
            return;
        }
        // Indexes are clamped, so on the last page next equals current and the line stays put.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float fromLeft = mode == MODE_WRAP_CONTENT ? current.contentLeft : current.left;
        float fromRight = mode == MODE_WRAP_CONTENT ? current.contentRight : current.right;
        float toLeft = mode == MODE_WRAP_CONTENT ? next.contentLeft : next.left;
        float toRight = mode == MODE_WRAP_CONTENT ? next.contentRight : next.right;
        // With linear interpolators, moving from 0..100 to 120..200 at offset 0.5 the line spans
        // 60 to 150. Different interpolators move the ends at different rates, stretching the line
        // mid-swipe.
        lineRect.left = fromLeft + (toLeft - fromLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = fromRight + (toRight - fromRight) * endInterpolator.getInterpolation(positionOffset);
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives the line round ends.
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }
}
