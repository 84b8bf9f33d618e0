/*
 * Builds one GIF search page per term in the list, creating each page view only when the pager
 * asks for it and using the terms as tab titles. A page either shows the stored recent GIFs
 * directly or lets the view run a search for its term.
 */
package com.android.inputmethod.common.quicktext.gif;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.keyboard.R;

import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.view.GifSearchView;
import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/**
 * One page of GIFs per search term: the recent GIFs for the recent entry (first, when there are
 * any), the trending GIFs for "Trending", else the GIFs found for the term.
 */
public class GifPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> terms;
    private final LatinIME latinIme;
    private final GifSearchSettings gifSearchSettings;
    private final AddonsSettings colors;

    public GifPagerAdapter(Context context, List<String> terms, LatinIME latinIme, GifSearchSettings gifSearchSettings,
                           AddonsSettings colors) {
        this.context = context;
        this.terms = terms;
        this.latinIme = latinIme;
        this.gifSearchSettings = gifSearchSettings;
        this.colors = colors;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GifSearchView view = (GifSearchView) LayoutInflater.from(context).inflate(R.layout.quick_text_gif_search, container,
                false);
        // The view gets the IME, settings and colors before either branch below uses it.
        view.init(latinIme, gifSearchSettings, colors);
        String term = terms.get(position);
        // Only page 0 can be the recent list, and only when its term equals the string resource
        // b00; the same text at any other position, or any other term at position 0, is searched
        // like a normal term.
        if (position == 0 && term.equals(context.getString(R.string.b00))) {
            GifRecyclerAdapter adapter = new GifRecyclerAdapter(context, gifSearchSettings.getRecentGifs(), latinIme,
                    view.getEditorInfo(), gifSearchSettings);
            // Only this branch sets repeating; pages that search leave it false.
            adapter.repeating = true;
            view.showResults(adapter);
        } else {
            view.search(term);
        }
        container.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles are the terms themselves, so each title matches what its page searched for.
        return terms.get(position);
    }

    @Override
    public int getCount() {
        return terms.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
