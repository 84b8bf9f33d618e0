/*
 * Frame holding a two-column staggered grid of GIFs, a progress bar and an error layout. init must
 * run first: it stores the input method and settings and gives the grid its layout manager.
 * showResults puts a ready adapter in the grid. search resets the views and asks Giphy for up to
 * LIMIT GIFs, handing the views and a Glide request manager to a completion handler that receives
 * the answer.
 */
package com.android.inputmethod.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import b.keyboard.R;

import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.quicktext.gif.GifRecyclerAdapter;
import com.android.inputmethod.common.quicktext.gif.GifSearchSettings;
import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.giphy.sdk.core.models.enums.LangType;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.models.enums.RatingType;
import com.giphy.sdk.core.network.api.GPHApiClient;

/**
 * A page of GIFs in two columns: the recent GIFs, or what Giphy answers for a term ("Trending":
 * its trending GIFs). While the answer comes a progress bar shows; without one, the error layout.
 */
public class GifSearchView extends FrameLayout {
    private static final String TRENDING = "Trending";
    private static final int LIMIT = 25;

    LatinIME latinIme;
    GifSearchSettings gifSearchSettings;
    AddonsSettings addonsSettings;

    public GifSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(LatinIME latinIme, GifSearchSettings gifSearchSettings, AddonsSettings addonsSettings) {
        this.latinIme = latinIme;
        this.gifSearchSettings = gifSearchSettings;
        this.addonsSettings = addonsSettings;
        getResultList().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    public EditorInfo getEditorInfo() {
        // Needs init first; before it latinIme is null.
        return latinIme.getCurrentInputEditorInfo();
    }

    /** Shows a list that needs no search (the recent GIFs). */
    public void showResults(GifRecyclerAdapter adapter) {
        // Hides only the progress bar; the error layout keeps whatever visibility it had.
        findViewById(R.id.quick_text_gif_loading).setVisibility(View.GONE);
        getResultList().setAdapter(adapter);
    }

    public void search(String term) {
        LinearLayout errorLayout = findViewById(R.id.quick_text_gif_error);
        ProgressBar progressBar = findViewById(R.id.quick_text_gif_loading);
        // Clears the previous error and shows progress before the request goes out; its answer
        // goes to the handler.
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        GifSearchCompletionHandler handler = new GifSearchCompletionHandler(this, errorLayout, progressBar, getResultList(),
                Glide.with(this));
        GPHApiClient client = new GPHApiClient(getContext().getString(R.string.quick_text_giphy_api_key));
        // Only the exact term "Trending" selects the trending list; any other spelling, such as
        // lower case, is searched as text in English. Both calls ask for the first page (offset 0)
        // with a pg13 rating.
        if (TRENDING.equals(term)) {
            client.trending(MediaType.gif, LIMIT, 0, RatingType.pg13, handler);
        } else {
            client.search(term, MediaType.gif, LIMIT, 0, RatingType.pg13, LangType.english, handler);
        }
    }

    private RecyclerView getResultList() {
        return findViewById(R.id.quick_text_gif_list);
    }
}
