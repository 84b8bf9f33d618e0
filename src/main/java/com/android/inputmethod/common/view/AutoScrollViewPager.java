/*
 * ViewPager that turns to the next page on a timer on the main thread, wrapping from the last page
 * to the first. startAutoScroll posts a task that reposts itself; stopAutoScroll, touch handling
 * and detaching remove it. A touch-down pauses the timer and the matching up or cancel restarts
 * it. A scroller swapped into the pager through reflection stretches only the timed page turns by
 * the duration factor.
 */
package com.android.inputmethod.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page every INTERVAL while auto scroll is on. A touch pauses
 * it when setStopScrollWhenTouch(true) is set; the duration factor slows the automatic page turn.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposts itself after each turn, so the timer keeps running until its callbacks are
            // removed.
            handler.postDelayed(this, INTERVAL);
        }
    };
    private boolean autoScrolling;
    private boolean stopScrollWhenTouch = true;
    /**
     * Set only when a touch paused a running timer, so lifting the finger never starts a timer
     * that was off.
     */
    private boolean stoppedByTouch;
    private DurationScroller scroller;

    public AutoScrollViewPager(Context context) {
        super(context);
        setScroller(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller(context);
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Removing first keeps repeated calls from stacking several timers.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setAutoScrollDurationFactor(double factor) {
        if (scroller != null) {
            scroller.factor = factor;
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        // Wraps past the end: with three pages, from index 2 next is 3, which becomes 0.
        int next = getCurrentItem() + 1;
        // The flag is up only around setCurrentItem, so only the scroll it starts is stretched;
        // swipes by the user keep their normal duration.
        if (scroller != null) {
            scroller.automatic = true;
        }
        setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
        if (scroller != null) {
            scroller.automatic = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private void setScroller(Context context) {
        try {
            // Replaces ViewPager's private scroller with one built on the pager's own
            // interpolator, so the easing curve stays the same. If either field cannot be read,
            // scroller stays null and the duration factor and automatic flag have no effect.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(context, (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    private static final class DurationScroller extends Scroller {
        double factor = 1.0;
        boolean automatic;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // For an automatic turn the duration is multiplied and truncated, e.g. 600 with factor
            // 2.5 gives 1500.
            super.startScroll(startX, startY, dx, dy, automatic ? (int) (duration * factor) : duration);
        }
    }
}
