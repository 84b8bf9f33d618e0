/*
 * Page-change listener that forwards scroll events from MineActivity's viewPager to its
 * tabIndicator and, when a page is selected, updates navigation and calls onOpen.
 */
package app.keyboard.ui;

import android.support.v4.view.ViewPager;

final class MinePageChangeListener implements ViewPager.OnPageChangeListener {
    final MineActivity activity;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffsetPixels is dropped; the indicator gets only the page and its fractional
        // offset.
        this.activity.tabIndicator.onPageScrolled(position, positionOffset);
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.tabIndicator.onPageSelected(position);
        // The indicator updates first, then navigation for the new position, then onOpen.
        this.activity.updateNavigation(position);
        this.activity.onOpen();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.activity.tabIndicator.onPageScrollStateChanged(state);
    }

    MinePageChangeListener(MineActivity activity) {
        this.activity = activity;
    }
}
