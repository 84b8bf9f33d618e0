/*
 * Turns lists of emoji keys into swipeable pages. Each entry of pages becomes one eight-column
 * grid, built only when the pager asks for that position. Each key is a text label whose click
 * listener reads this adapter's history store and IME, so a tap types the key's text and moves the
 * key to the front of the stored history. The key lists are used as given; the adapter makes no
 * keys itself.
 */
package com.android.inputmethod.common.quicktext.emoji;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.addons.quicktext.AddOn;
import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/**
 * One page of emoji keys per add-on tab (the history first). A key types its text and goes into
 * the history.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 8;

    private final Context context;
    /**
     * Read by EmojiKeyClickListener, which adds each tapped key here after typing it.
     */
    final EmojiHistoryStore history;
    private final List<List<EmojiKey>> pages;
    /**
     * May be null; EmojiKeyClickListener then skips typing and only records the key in the
     * history.
     */
    final LatinIME latinIme;
    private final AddonsSettings colors;

    public EmojiPagerAdapter(Context context, Context addOnContext, EmojiHistoryStore history, List<List<EmojiKey>> pages,
                             LatinIME latinIme, AddonsSettings colors, List<AddOn> addOns) {
        this.context = context;
        this.history = history;
        this.pages = pages;
        this.latinIme = latinIme;
        this.colors = colors;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh page view per position; it is added to the container and returned as the pager's
        // key object, which isViewFromObject and destroyItem match by identity.
        View view = LayoutInflater.from(context).inflate(R.layout.gn, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.ki);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // Position indexes pages directly, so page 0 shows whichever list came first.
        recyclerView.setAdapter(new KeysAdapter(pages.get(position)));
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view returned by instantiateItem, so removing it undoes that
        // call.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    final class KeysAdapter extends RecyclerView.Adapter<KeyViewHolder> {
        private final List<EmojiKey> keys;

        KeysAdapter(List<EmojiKey> keys) {
            this.keys = keys;
        }

        @NonNull
        @Override
        public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a bare centered TextView, 24sp, in the selected color, filling its grid
            // column and 44dp tall; it is its own holder's root view.
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            label.setTextColor(colors.selectedColor);
            label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(context, 44F)));
            return new KeyViewHolder(label);
        }

        @Override
        public void onBindViewHolder(@NonNull KeyViewHolder holder, int position) {
            EmojiKey key = keys.get(position);
            holder.label.setText(key.text);
            // A new listener on every bind ties a recycled label to the key it now shows, not the
            // one it showed before.
            holder.label.setOnClickListener(new EmojiKeyClickListener(EmojiPagerAdapter.this, key));
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }

    static final class KeyViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        KeyViewHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
