/*
 * Keeps a row of bar indicators in step with a ViewPager. When a page is selected, the bar at the
 * page index modulo the bar count gets the selected drawable and every other bar gets the normal
 * one. Both drawables are the instances that IndicatorFactory.setupBarIndicator created and shares
 * across all bars.
 */
package app.keyboard.ui;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

final class BarPageChangeListener implements ViewPager.OnPageChangeListener {
    final GradientDrawable normalDrawable;

    final GradientDrawable selectedDrawable;

    final LinearLayout dots;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int index) {
        int count = 0;
        while (count < this.dots.getChildCount()) {
            // With three bars, page 4 selects bar 1. With no children the loop body never runs, so
            // this modulo never divides by zero.
            if (index % this.dots.getChildCount() != count) {
                this.dots.getChildAt(count).setBackground(this.normalDrawable);
            } else {
                this.dots.getChildAt(count).setBackground(selectedDrawable);
            }
            ++count;
        }
    }

    BarPageChangeListener(LinearLayout dots, GradientDrawable normalDrawable, GradientDrawable selectedDrawable) {
        super();
        this.dots = dots;
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;
    }
}
