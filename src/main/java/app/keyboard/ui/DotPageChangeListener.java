/*
 * Page listener for the dot row built by IndicatorFactory.setupDotIndicator. On each selection it
 * resets every dot to the f6 background and gives the f7 background to the dot at the page index
 * modulo the dot count.
 */
package app.keyboard.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import app.keyboard.R;

final class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final LinearLayout dots;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        int index = 0;
        while (index < this.dots.getChildCount()) {
            // The modulo lets a pager with more pages than dots wrap around. An empty row skips
            // the loop, so nothing divides by zero.
            if (position % this.dots.getChildCount() != index) {
                this.dots.getChildAt(index).setBackgroundResource(R.drawable.f6);
            } else {
                this.dots.getChildAt(index).setBackgroundResource(R.drawable.f7);
            }
            ++index;
        }
    }

    DotPageChangeListener(LinearLayout dots) {
        this.dots = dots;
    }
}
