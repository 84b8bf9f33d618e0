/*
 * A three-column grid adapter with one tile per threshold of a single achievement. loadItems turns
 * each threshold into an item: a locked image when the count is below the threshold, otherwise the
 * reached image, plus the stored date or a placeholder text. All sizes scale from a 360-unit
 * design width, so tiles and margins keep the same proportions on any screen. Binding sets
 * per-position margins that pair with the span widths from ThreeColumnSpanSizeLookup.
 */
package app.keyboard.ui.achievement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.NumberUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AchievementDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final AchievementData achievement;
    private final List<AchievementItem> items;
    private final int topMargin;
    private final int sideMargin;
    private final int itemSize;
    private com.bumptech.glide.RequestManager requestManager;
    private LayoutInflater inflater;

    public AchievementDetailAdapter(Context context, AchievementData achievementData) {
        this.context = context;
        achievement = achievementData;
        inflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
        items = new ArrayList<>();
        // Screen pixels per design unit. Example: a 1080px screen gives 3.0, so topMargin = 21,
        // sideMargin = 36 and itemSize = 336.
        float density = ScreenUtils.getScreenWidth() / 360.0f;
        topMargin = Math.round((7.0f * density));
        sideMargin = Math.round((12.0f * density));
        itemSize = Math.round((density * 112.0f));
    }

    public final void loadItems() {
        long[] thresholds = achievement.thresholds;
        long myCount = achievement.count;

        // Thresholds are taken in array order, so grid positions follow that order.
        for (long count : thresholds) {
            AchievementItem item = new AchievementItem();
            // A threshold above the current count is unreached, so it gets the "small_0_" image
            // from the achievement's image directory. For example, with count 700 the threshold
            // 1000 is unreached and 500 is reached.
            if (myCount < count) {
                item.id = new File(achievement.imageDir, "small_0_" + count).getPath();
            } else {
                item.id = achievement.getSmallImagePath(count);
            }

            item.name = NumberUtils.formatCount(count) + " " + AnyApplication.getInstance().getString(achievement.nameRes);

            item.url = AppPreferences.getAchievementGetDate(achievement.key, count);
            item.enabled = true;

            // With no stored date the threshold is treated as unreached. The description falls
            // back to R.string.mv, and enabled = false drives the dimmed style in
            // onBindViewHolder.
            if (TextUtils.isEmpty(item.url)) {
                item.url = AnyApplication.getInstance().getString(R.string.mv);
                item.enabled = false;
            }

            items.add(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        AchievementItem achievementItem = items.get(i);
        DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;

        requestManager.load(achievementItem.id).into(detailViewHolder.iconView);

        detailViewHolder.titleText.setText(achievementItem.name);
        detailViewHolder.descriptionText.setText(achievementItem.url);

        if (achievementItem.enabled) {
            detailViewHolder.descriptionText.setTextColor(-7679);
            requestManager.load(AchievementData.getDetailImageDir()).into(new AchievementIconTarget(this, detailViewHolder));
        } else {
            detailViewHolder.descriptionText.setTextColor(0x80ffffff);
            // Recycled holders may still carry the icon from an earlier enabled bind, so it is
            // cleared explicitly.
            detailViewHolder.descriptionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        int top = 0;
        // Positions 0 to 2 form the first row, and only that row gets a top margin.
        if (i < 3) {
            top = topMargin;
        }
        // The outer columns get the side margin on their outer edge. Each outer column spans 124
        // units, which is the 112-unit tile plus the 12-unit margin.
        int column = (i % 3);
        if (column == 0) {
            layoutParams.setMargins(sideMargin, top, 0, 0);
        } else if (column == 2) {
            layoutParams.setMargins(0, top, sideMargin, 0);
        } else {
            layoutParams.setMargins(0, top, 0, 0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.a2, viewGroup, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Square tiles, 112 design units on each side.
        params.width = itemSize;
        params.height = itemSize;
        return new DetailViewHolder(view);
    }

    @Override
    public int getItemViewType(int i) {
        if (i >= items.size()) {
            return 0;
        }

        return items.get(i).version;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final class DetailViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleText;
        TextView descriptionText;

        private DetailViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.mo);
            titleText = view.findViewById(R.id.a1r);
            descriptionText = view.findViewById(R.id.a0e);
        }
    }
}
