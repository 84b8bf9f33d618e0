/*
 * A RecyclerView adapter that draws a flat list of AchievementItem entries in three layouts,
 * chosen by each item's version field. Version 1 is a horizontal strip that nests a second
 * AchievementAdapter over the item's children. Version 2 is a stats row with a capped count.
 * Version 3 is a fixed-size badge tile that opens the detail screen when tapped. The same class
 * serves both the outer list and the nested strip. AchievementFragment fills the package-visible
 * items list directly and then calls notifyDataSetChanged, so this adapter never loads data
 * itself.
 */
package app.keyboard.ui.achievement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.utils.RecyclerViewUtil;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Images load through one Glide RequestManager bound to the context given at construction.
 */
public class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible because AchievementFragment reads it to fetch strings while building stats
     * rows.
     */
    Context context;
    private final int padding;
    /**
     * Mutated from outside: AchievementFragment clears and refills it on each resume.
     */
    final List<AchievementItem> items;
    private com.bumptech.glide.RequestManager requestManager;
    private int itemWidth;
    private int itemHeight;
    private LayoutInflater inflater;

    public AchievementAdapter(Context context) {
        this.context = context;
        padding = ScreenUtils.dpToPx(16f);
        // Four badge tiles fit across the screen after a 16dp margin on each side, and the height
        // keeps an 82:95 ratio. Example: if dpToPx(16) gives 48 on a 1080px-wide screen, the width
        // is (1080 - 96) / 4 = 246 and the height is round(246 / 82 * 95) = 285.
        itemWidth = Math.round((ScreenUtils.getScreenWidth(context) - (padding * 2.0f)) / 4.0f);
        itemHeight = Math.round((itemWidth / 82.0f) * 95.0f);
        inflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                // Only badge tiles get the computed fixed size; the other two layouts keep their
                // inflated dimensions.
                View badgeView = inflater.inflate(R.layout.a4, parent, false);
                ViewGroup.LayoutParams params = badgeView.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                return new BadgeViewHolder(badgeView);
            case 2:
                View statsView = inflater.inflate(R.layout.a6, parent, false);
                return new StatsViewHolder(statsView);
            case 1:
                View gridView = inflater.inflate(R.layout.a5, parent, false);
                return new GridViewHolder(gridView);
            // Any view type other than 1, 2 or 3, including the 0 that getItemViewType returns
            // past the end, yields no holder.
            default:
                return null;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        final AchievementItem item = items.get(i);
        if (viewHolder instanceof AchievementAdapter.GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
            // Each bind of a strip builds a fresh nested adapter from the item's children, so the
            // strip always shows the list the fragment built most recently.
            AchievementAdapter adapter = new AchievementAdapter(context);
            List<AchievementItem> children = item.children;
            synchronized (adapter.items) {
                adapter.items.addAll(children);
            }
            gridViewHolder.recyclerView.setAdapter(adapter);
            // Holders are recycled, so adding the decoration on every bind would stack spacing;
            // the count check adds it only once per RecyclerView.
            if (gridViewHolder.recyclerView.getItemDecorationCount() == 0) {
                gridViewHolder.recyclerView.addItemDecoration(new RecyclerViewUtil.LinearSpacesItemDecoration(padding, padding));
            }
            gridViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        } else if (viewHolder instanceof AchievementAdapter.BadgeViewHolder) {
            BadgeViewHolder badgeViewHolder = (BadgeViewHolder) viewHolder;
            // item.id holds an image path here, not a numeric key.
            this.requestManager.load(item.id).into(badgeViewHolder.iconView);
            badgeViewHolder.titleText.setText(item.name);
            // The listener captures this item, so a tap opens the detail screen for item.title,
            // the achievement key the fragment stored.
            badgeViewHolder.itemView.setOnClickListener(new ItemClickListener(item));
        } else if (viewHolder instanceof AchievementAdapter.StatsViewHolder) {
            StatsViewHolder statsViewHolder = (StatsViewHolder) viewHolder;
            // Counts above 999 collapse to "999+": 42 shows "42" and 1500 shows "999+". Despite
            // the field name, timestamp holds the stored count.
            if (item.timestamp <= 999) {
                statsViewHolder.countText.setText(String.valueOf(item.timestamp));
            } else {
                statsViewHolder.countText.setText("999+");
            }
            // The image becomes the background of the count text, via BadgeTarget, rather than a
            // separate icon.
            this.requestManager.load(item.id).into(new BadgeTarget(this, statsViewHolder));
            statsViewHolder.titleText.setText(item.name);
            // url carries the formatted description text built by the fragment.
            statsViewHolder.descriptionText.setText(item.url);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Positions past the end report type 0, which onCreateViewHolder does not inflate.
        if (i >= items.size()) {
            return 0;
        }
        return items.get(i).version;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not private, because BadgeTarget holds a reference to this holder type.
     */
    final class StatsViewHolder extends RecyclerView.ViewHolder {
        TextView countText;
        TextView titleText;
        TextView descriptionText;

        private StatsViewHolder(View view) {
            super(view);
            countText = view.findViewById(R.id.u8);
            titleText = view.findViewById(R.id.a1r);
            descriptionText = view.findViewById(R.id.a0e);
        }
    }

    private final class BadgeViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleText;

        private BadgeViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.mo);
            titleText = view.findViewById(R.id.a1r);
        }
    }

    private final class GridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        private GridViewHolder(View view) {
            super(view);
            // The inflated root of this layout is the RecyclerView itself, so the view is cast
            // directly.
            recyclerView = (RecyclerView) view;
        }
    }

    /**
     * The item's title is the achievement key that AchievementDetailActivity loads its data by.
     */
    final static void openDetail(AchievementItem item) {
        AchievementDetailActivity.launch(item.title);
    }
}
