/*
 * Pager adapter with one page per kaomoji category, each titled by its category name. Each page
 * inflates a layout that holds a RecyclerView and gives it a new flexbox layout manager and a new
 * KaomojiRecyclerAdapter over that category's values. All pages share the one history, settings
 * and input method service. Pages are added to the container when instantiated and removed when
 * destroyed, and the page view itself is the key object the pager compares.
 */
package com.android.inputmethod.common.quicktext.kaomoji;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.keyboard.R;

import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.latin.LatinIME;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class KaomojiPagerAdapter extends PagerAdapter {

    /**
     * This list is public and is read by getCount, getPageTitle and instantiateItem, so replacing
     * it without calling notifyDataSetChanged leaves the pager's page count stale.
     */
    public List<KaomojiCategory> categories;

    private KaomojiHistory history;
    private LayoutInflater inflater;
    private Context context;
    private AddonsSettings addonHelper;
    private LatinIME latinIme;

    public KaomojiPagerAdapter(
            Context context,
            KaomojiHistory history,
            List<KaomojiCategory> categories,
            AddonsSettings addonHelper,
            LatinIME latinIme) {
        this.categories = categories;
        this.history = history;
        this.context = context;
        this.addonHelper = addonHelper;
        this.latinIme = latinIme;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.gn, container, false);
        KaomojiCategory category = categories.get(position);
        RecyclerView recyclerView = view.findViewById(R.id.ki);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager();
        layoutManager.c(0);
        layoutManager.d(1);
        layoutManager.a();

        recyclerView.setLayoutManager(layoutManager);

        KaomojiRecyclerAdapter adapter = new KaomojiRecyclerAdapter(context, category.values, history, addonHelper, latinIme);
        recyclerView.setAdapter(adapter);

        // The pager only records the returned object, so the view must be added here, and
        // destroyItem later removes the same view.
        container.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
