/*
 * Renders a theme catalog from a flat list of CategoryNode items, with each node's position field
 * choosing its row type: grid card, banner carousel, more button, title, horizontal category
 * strip, or load-error row. A category strip nests a new ThemeAdapter over the node's children
 * that shares this click listener and Glide manager. The first banner pager bound is kept in the
 * public bannerPager field. Items are appended under a lock through addItems.
 */
package app.keyboard.ui.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.IndicatorFactory;
import app.keyboard.ui.LoadErrorViewHolder;

import com.android.inputmethod.common.data.CategoryNode;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.transform.ZoomOutPageTransformer;
import com.android.inputmethod.common.view.AutoScrollViewPager;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by the first banner bind; later banners do not replace it.
     */
    public AutoScrollViewPager bannerPager;
    /**
     * Passed on to each nested category adapter, so clicks in a strip reach the same listener.
     */
    ThemeClickListener clickListener;
    /**
     * The most recently bound error row.
     */
    LoadErrorViewHolder loadErrorHolder;
    final List<CategoryNode> items = new ArrayList();
    Context context;
    private int spacing;
    private int itemWidth;
    private int itemHeight;
    private LayoutInflater inflater;
    private RequestManager requestManager;

    public void setClickListener(ThemeClickListener themeClickListener) {
        this.clickListener = themeClickListener;
    }

    ThemeAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        // Base spacing of 4dp, used for margins and the cell width.
        this.spacing = ScreenUtils.dpToPx(context, 4.0f);
        // Two columns with six spacings: a 1080 px screen with 12 px spacing gives (1080 - 72) / 2
        // = 504.
        this.itemWidth = Math.round((ScreenUtils.getScreenWidth(context) - (((float) this.spacing) * 6.0f)) / 2.0f);
        // Keeps a 168 by 112 ratio: 504 / 168 * 112 = 336.
        this.itemHeight = Math.round((((float) this.itemWidth) / 168.0f) * 112.0f);
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The error row type 1000 is checked before the other types.
        if (i == 1000) {
            return LoadErrorViewHolder.create(this.inflater, viewGroup);
        }
        View inflate;
        ViewGroup.LayoutParams layoutParams;
        // Types 2, 3, 4, 6 and 7 map to grid, banner, more, title and category rows; any other
        // type yields null.
        switch (i) {
            case 2:
                inflate = this.inflater.inflate(R.layout.iq, viewGroup, false);
                layoutParams = inflate.getLayoutParams();
                layoutParams.width = this.itemWidth;
                layoutParams.height = this.itemHeight;
                inflate.setLayoutParams(layoutParams);
                return new ThemeGridHolder(inflate);
            case 3:
                return new BannerHolder(this.inflater.inflate(R.layout.ic, viewGroup, false));
            case 4:
                return new MoreHolder(this.inflater.inflate(R.layout.ik, viewGroup, false));
            default:
                switch (i) {
                    case 6:
                        return new TitleHolder(this.inflater.inflate(R.layout.id, viewGroup, false));
                    case 7:
                        return new CategoryHolder(this.inflater.inflate(R.layout.ij, viewGroup, false));
                    default:
                        return null;
                }
        }
    }

    @Override
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CategoryNode categoryNode = this.items.get(i);
        if (viewHolder instanceof ThemeGridHolder) {
            ThemeGridHolder themeGridHolder = (ThemeGridHolder) viewHolder;
            // Nodes without a theme bind nothing, so the recycled view keeps its previous state.
            if (categoryNode != null && categoryNode.theme != null) {
                ThemeModel themeModel = categoryNode.theme;
                // An empty grid image URL skips loading; the placeholder is chosen by position.
                if (!TextUtils.isEmpty(themeModel.grid_image)) {
                    this.requestManager.asDrawable().load(themeModel.grid_image)
                            .apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, i))).into(themeGridHolder.gridImage);
                }
                viewHolder.itemView.setOnClickListener(new ThemeSelectClickListener(this, categoryNode));
                android.support.v7.widget.GridLayoutManager.LayoutParams layoutParams = (android.support.v7.widget.GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
                // Odd positions get a double left margin and even ones a double right margin: with
                // 12 px spacing an odd card has 24 left and 12 right.
                if (i % 2 == 1) {
                    layoutParams.setMargins(this.spacing * 2, this.spacing, this.spacing, this.spacing);
                } else {
                    layoutParams.setMargins(this.spacing, this.spacing, this.spacing * 2, this.spacing);
                }
                themeGridHolder.itemView.setLayoutParams(layoutParams);
                return;
            }
            return;
        } else if ((viewHolder instanceof CategoryHolder)) {
            // A node without children leaves the strip unchanged.
            if (categoryNode.children == null) {
                return;
            }
            CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
            // Orientation 0 is horizontal, and each bind builds a new nested adapter.
            categoryHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
            ThemeAdapter themeAdapter = new ThemeAdapter(this.context, this.requestManager);
            themeAdapter.addItems(categoryNode.children);
            themeAdapter.setClickListener(this.clickListener);
            categoryHolder.recyclerView.setAdapter(themeAdapter);
            return;
        } else if (viewHolder instanceof MoreHolder) {
            viewHolder.itemView.setOnClickListener(new SkinActivityClickListener(this));
            return;
        } else if (viewHolder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) viewHolder;
            titleHolder.titleView.setText(categoryNode.title);
            // The node's icon becomes the title background, and a click passes the node to
            // ThemeDeleteClickListener.
            titleHolder.titleView.setBackground(categoryNode.icon);
            viewHolder.itemView.setOnClickListener(new ThemeDeleteClickListener(this, categoryNode));
            return;
        } else if (viewHolder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) viewHolder;
            ViewGroup.LayoutParams layoutParams2 = bannerHolder.bannerPager.getLayoutParams();
            layoutParams2.width = -1;
            // Scale is the width left after 42dp over 318: a 1080 px screen at 3x gives (1080 -
            // 126) / 318 = 3.0, so the height is 549 and the indicator padding is 84.
            float scale = ((float) (ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dpToPx(this.context, 42.0f))) / 318.0f;
            layoutParams2.height = Math.round(183.0f * scale);
            bannerHolder.bannerPager.setLayoutParams(layoutParams2);
            bannerHolder.bannerPager.setStopScrollWhenTouch(true);
            bannerHolder.bannerPager.setAutoScrollDurationFactor(2.0d);
            bannerHolder.bannerPager.setPageTransformer(true, new ZoomOutPageTransformer());
            bannerHolder.bannerPager.setAdapter(new BannerThemeAdapter(this, this.context, categoryNode.themes, this.requestManager, scale));
            bannerHolder.bannerPager.setCurrentItem(300);
            bannerHolder.bannerPager.setOffscreenPageLimit(1);
            bannerHolder.indicatorContainer.setPadding(0, 0, 0, Math.round(28.0f*scale));
            // One dot for each banner theme.
            IndicatorFactory.setupDotIndicator(this.context, bannerHolder.indicatorContainer, bannerHolder.bannerPager, categoryNode.themes.size());

            bannerHolder.bannerPager.startAutoScroll();
            // Only the first banner bound is stored.
            if (this.bannerPager == null) {
                this.bannerPager = bannerHolder.bannerPager;
            }
            return;
        } else if (viewHolder instanceof LoadErrorViewHolder) {
            LoadErrorViewHolder errorHolder = (LoadErrorViewHolder) viewHolder;
            this.loadErrorHolder = (LoadErrorViewHolder) viewHolder;
            // A tap on the message triggers ThemeRefreshClickListener, and a retry is scheduled on
            // every bind.
            errorHolder.messageView.setOnClickListener(new ThemeRefreshClickListener(this));
            errorHolder.scheduleRetry();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Returns the node's position field, which holds its row type and not its list index.
        return this.items.get(i).position;
    }

    /**
     * No observers are notified; callers refresh the list themselves.
     */
    public final void addItems(List<CategoryNode> list) {
        synchronized (this.items) {
            this.items.addAll(list);
        }
    }

    private static final class ThemeGridHolder extends RecyclerView.ViewHolder {
        ImageView gridImage;

        ThemeGridHolder(View view) {
            super(view);
            this.gridImage = (ImageView) view.findViewById(R.id.sw);
        }
    }

    private static final class MoreHolder extends RecyclerView.ViewHolder {
        MoreHolder(View view) {
            super(view);
        }
    }

    private static final class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TitleHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.a1r);
        }
    }

    private static final class BannerHolder extends RecyclerView.ViewHolder {
        AutoScrollViewPager bannerPager;
        LinearLayout indicatorContainer;

        BannerHolder(View view) {
            super(view);
            this.bannerPager = (AutoScrollViewPager) view.findViewById(R.id.d1);
            this.indicatorContainer = (LinearLayout) view.findViewById(R.id.s1);
        }
    }

    private static final class CategoryHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        CategoryHolder(View view) {
            super(view);
            // The holder's root view is itself the nested RecyclerView.
            this.recyclerView = (RecyclerView) view;
        }
    }

    /**
     * Receives theme taps, theme actions and taps on the more row; nested adapters share one
     * instance.
     */
    interface ThemeClickListener {
        void onThemeClick(ThemeModel themeModel);

        void onThemeAction(ThemeModel themeModel);

        void onMoreClick();
    }
}
