/*
 * Recycler adapter that shows one category's kaomoji strings as text labels tinted with the
 * settings' text color. Each label gets a click listener that types and records the kaomoji, and a
 * touch listener that collects press animations. The animations list is shared with those touch
 * listeners, and all of its animations are cancelled together when the adapter is detached from
 * its RecyclerView. The input method service and the history are package-visible so the click
 * listener can reach them.
 */
package com.android.inputmethod.common.quicktext.kaomoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.latin.LatinIME;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class KaomojiRecyclerAdapter extends RecyclerView.Adapter {

    LatinIME latinIme;
    KaomojiHistory history;

    /**
     * Filled by KaomojiTouchListener.onPressStart and handed to AnimatorUtils.cancelAnimations on
     * detach.
     */
    List<Animation> animations;
    private List<String> items;
    private LayoutInflater inflater;
    private Context context;
    private AddonsSettings addonHelper;

    static final class KaomojiViewHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public KaomojiViewHolder(final Context context, final View view, final AddonsSettings addonHelper) {
            super(view);
            this.label = view.findViewById(R.id.kh);
            // Drawables loaded from the same resource without mutate share constant state, so the
            // stroke set here applies to every label built from it.
            final GradientDrawable drawable =
                (GradientDrawable)context.getResources().getDrawable(R.drawable.gx);
            drawable.setStroke(
                context.getResources().getDimensionPixelSize(R.dimen.g4),
                addonHelper.textColor
            );
            this.label.setBackground(drawable);
            label.setTextColor(addonHelper.textColor);
        }
    }

    public KaomojiRecyclerAdapter(Context context, List<String> items,
                                  KaomojiHistory history,
                                  AddonsSettings addonHelper,
                                  LatinIME latinIme) {
        this.context = context;
        this.items = items;
        this.history = history;
        this.addonHelper = addonHelper;
        this.latinIme = latinIme;
        this.inflater = LayoutInflater.from(context);
        animations = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels each press animation collected so far once the adapter leaves its RecyclerView.
        AnimatorUtils.cancelAnimations(animations);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new KaomojiViewHolder(
            context,
            inflater.inflate(R.layout.gm, viewGroup, false),
            addonHelper
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 int position) {
        KaomojiRecyclerAdapter.KaomojiViewHolder kaomojiViewHolder = (KaomojiViewHolder) viewHolder;
        String value = items.get(position);
        kaomojiViewHolder.label.setText(value);

        ViewGroup.LayoutParams lp = kaomojiViewHolder.label.getLayoutParams();
        // The instanceof check skips the assignment when the label's params come from another
        // layout type.
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) lp).a = 1.0F;
        }
        // New listeners are made on every bind so each captures the current value, and a recycled
        // label gets listeners for its new item.
        kaomojiViewHolder.label.setOnClickListener(new KaomojiClickListener(this, value));
        kaomojiViewHolder.label.setOnTouchListener(new KaomojiTouchListener(this));
    }
}
