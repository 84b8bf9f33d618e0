/*
 * Adapts a fixed list of pre-built views to a ViewPager: each position adds its list view to the
 * container and returns that view as its key. destroyItem removes it again, and isViewFromObject
 * is an identity check. The page count is the list size.
 */
package com.android.inputmethod.common.quicktext;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class QuickTextKeyboardPagerAdapter extends PagerAdapter {

    private List<View> views;

    public QuickTextKeyboardPagerAdapter(List<View> views) {
        this.views = views;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
