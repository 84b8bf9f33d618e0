/*
 * Receives the result of a GIF search request and switches the search panel between its result and
 * error states. On a response with data, it shows the result list and hides the error layout and
 * spinner. It then installs a new GifRecyclerAdapter built from the media list, plus the input
 * method, editor info and GIF settings read from the owning GifSearchView. Otherwise the error
 * layout is shown and the spinner hidden.
 */
package com.android.inputmethod.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.quicktext.gif.GifRecyclerAdapter;
import com.android.inputmethod.common.quicktext.gif.GifSearchSettings;
import com.android.inputmethod.latin.LatinIME;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.network.api.CompletionHandler;
import com.giphy.sdk.core.network.response.ListMediaResponse;

import java.util.List;

final class GifSearchCompletionHandler implements CompletionHandler {

    final GifSearchView searchView;
    final LinearLayout errorLayout;
    final ProgressBar progressBar;
    final RecyclerView resultList;
    final com.bumptech.glide.RequestManager glideManager;

    GifSearchCompletionHandler(GifSearchView searchView, LinearLayout errorLayout,
                               ProgressBar progressBar, RecyclerView resultList, com.bumptech.glide.RequestManager glideManager) {
        this.searchView = searchView;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.resultList = resultList;
        this.glideManager = glideManager;
    }

    @Override
    public void onComplete(final Object o, final Throwable e) {
        // The cast comes before the null check, so a null result passes through it and takes the
        // error branch. The Throwable is never inspected; only the presence of data decides the
        // branch.
        final ListMediaResponse listMediaResponse = (ListMediaResponse) o;
        if (listMediaResponse != null && listMediaResponse.getData() != null) {
            resultList.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            final Context context = this.searchView.getContext();
            final List<Media> list = listMediaResponse.getData();
            final LatinIME latinIME = this.searchView.latinIme;
            final EditorInfo editorInfo = this.searchView.getEditorInfo();
            final GifSearchSettings gifSearchSettings = this.searchView.gifSearchSettings;
            final AddonsSettings addonsSettings = this.searchView.addonsSettings;
            // A fresh adapter replaces any earlier one, so each completed search drops the
            // previous result list.
            resultList.setAdapter(new GifRecyclerAdapter(context, list, latinIME, editorInfo, gifSearchSettings));
        }
        else {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
