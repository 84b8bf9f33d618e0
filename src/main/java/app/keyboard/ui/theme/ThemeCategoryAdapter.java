/*
 * Backs a two-column RecyclerView of theme category entries. Each CategoryNode's position field
 * serves as the view type: 2 is a theme card sized to half the screen width, 5 is an ad slot
 * hosting the shared adView, and 1000 is a load-error row. Clicks on cards, titles, action buttons
 * and the error message are handed to inner listener classes built with this adapter, which reach
 * the ThemeClickListener set through setClickListener. Margins alternate by position parity, so
 * the outer edges and the gap between columns come out equal.
 */
package app.keyboard.ui.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.ui.LoadErrorViewHolder;

import com.android.inputmethod.common.data.CategoryNode;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.vivi.android.keyboard.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Exposed within the package so callers fill and change it directly; getItemCount and
     * getItemViewType read it live.
     */
    final List<CategoryNode> items = new ArrayList<>();
    private LayoutInflater inflater;
    private com.bumptech.glide.RequestManager glideManager;
    private int padding;
    private int itemWidth;
    private int itemHeight;
    CardView adCardView;
    ThemeClickListener listener;
    LoadErrorViewHolder loadErrorHolder;
    Context context;
    View adView;
    private com.bumptech.glide.request.RequestOptions requestOptions;

    /**
     * Card width is half of the screen minus six paddings, and height keeps a 168:153 ratio. For
     * example, a 1080 px screen with 12 px padding gives (1080 - 72) / 2 = 504 wide and 504 / 168
     * * 153 = 459 high.
     */
    ThemeCategoryAdapter(Context context, com.bumptech.glide.RequestManager glide) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        glideManager = glide;
        padding = ScreenUtils.dpToPx(context, 4);
        itemWidth = Math.round((ScreenUtils.getScreenWidth(context) - 6 * padding) / 2f);
        itemHeight = Math.round(itemWidth / 168f * 153f);
        requestOptions = new com.bumptech.glide.request.RequestOptions();
    }

    public void setClickListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 2:
                // Card size is fixed here, once per created holder, not on each bind.
                view = inflater.inflate(app.keyboard.R.layout.ih, parent, false);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                view.setLayoutParams(params);
                return new ItemViewHolder(view);
            case 5:
                view = inflater.inflate(R.layout.theme_category_ad_list_item, parent, false);
                return new AdViewHolder(view);
            case 1000:
                return LoadErrorViewHolder.create(inflater, parent);
        }
        return null;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A null node or theme leaves the recycled holder showing whatever it last bound.
            if (items.get(position) == null || items.get(position).theme == null) {
                return;
            }
            final ThemeModel themeModel = items.get(position).theme;
            if (!TextUtils.isEmpty(themeModel.grid_image)) {
                // When grid_image is empty, no load runs, so a recycled thumbnail keeps its
                // previous image.
                glideManager.asDrawable().load(themeModel.grid_image).apply(requestOptions.placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position))).into(itemViewHolder.thumbnail);
            }
            holder.itemView.setOnClickListener(new ThemeItemClickListener(this, themeModel, itemViewHolder));
            itemViewHolder.titleText.setOnClickListener(new AdapterClickListener(this));
            // The action button is shown only while the theme's data file is absent on disk.
            if (!ThemeFiles.getDataFile(themeModel.theme_id).exists()) {
                itemViewHolder.actionText.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.actionText.setVisibility(View.GONE);
            }
            itemViewHolder.actionText.setOnClickListener(new ThemeItemActionClickListener(this, themeModel, itemViewHolder));
            applyMargins(holder, position);
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Only one card hosts adView at a time: the previous card is emptied before adView is
            // added to the new one, because a View can have a single parent. If adView is still
            // attached elsewhere, addView throws and the error is reported.
            if (adCardView != null) {
                adCardView.removeAllViews();
            }
            adCardView = adViewHolder.cardView;
            if (adView != null) {
                try {
                    adCardView.addView(adView);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
            applyMargins(holder, position);
        } else if (holder instanceof LoadErrorViewHolder) {
            loadErrorHolder = (LoadErrorViewHolder) holder;
            loadErrorHolder.messageView.setOnClickListener(new ThemeCategoryActionClickListener(this));
        }
    }

    private void applyMargins(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams viewHolder = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // An even position gets a 2p left and p right margin, an odd one p left and 2p right. With
        // p = 12 this gives 24 px at the outer edges and 12 + 12 = 24 px between the columns.
        if (position % 2 == 0) {
            viewHolder.setMargins(padding * 2, padding * 2, padding, 0);
        } else {
            viewHolder.setMargins(padding, padding * 2, padding * 2, 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the node's own position field, which is the view type, not the adapter index.
        return items.get(position).position;
    }

    /**
     * Callbacks for a theme tap, a theme's action button and a refresh request.
     */
    interface ThemeClickListener {

        void onThemeClick(ThemeModel themeModel, View view);

        void onThemeAction(ThemeModel themeModel, View view);

        void onRefresh();
    }

    final static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView thumbnail;
        TextView actionText;

        ItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.eh);
            titleText = itemView.findViewById(R.id.ri);
            actionText = itemView.findViewById(R.id.d0);
        }
    }

    private final static class AdViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;

        AdViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(app.keyboard.R.id.z6);
        }
    }
}
