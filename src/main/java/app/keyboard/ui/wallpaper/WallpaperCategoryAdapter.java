/*
 * Lays out one category's wallpapers in a two-column grid from the categories list, where each
 * Wallpaper's viewType picks the row kind: 2 is a fixed-size image tile, 5 a card that hosts the
 * externally set footerView, 6 a load-error row. Tiles load their grid image through Glide with a
 * position-keyed placeholder and send clicks to DownloadClickListener; the error row's message
 * sends retries through CategoryRetryClickListener. WallpaperCategoryFragment fills the list under
 * synchronization and registers itself as the CategoryClickListener. Tiles and card rows share
 * applyMargins, so the two columns sit symmetrically across the screen width.
 */
package app.keyboard.ui.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCategoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * WallpaperCategoryFragment.parseCategories appends to this list and removes its leading error
     * row inside synchronized(categories).
     */
    final List<Wallpaper> categories;
    private RequestManager glideManager;
    Context context;
    private final int topMargin;
    private int gap;
    private int cardWidth;
    private int cardHeight;
    private LayoutInflater inflater;
    /**
     * The card that currently holds footerView, so the next card bind can detach it first.
     */
    CardView footerCard;
    CategoryClickListener clickListener;
    LoadErrorViewHolder loadErrorHolder;
    View footerView;

    public WallpaperCategoryAdapter(Context context, RequestManager glideManager) {
        this.categories = new ArrayList<>();
        this.glideManager = glideManager;
        this.context = context;
        topMargin = ScreenUtils.dpToPx(context, 12);

        gap = ScreenUtils.dpToPx(context, 6);
        // Six 6dp gaps are subtracted before halving because each outer margin is two gaps and
        // each inner margin is one (see applyMargins), so two tiles plus their margins fill the
        // width exactly. Example: 1080px at density 3 gives gap 18, cardWidth (1080 - 108) / 2 =
        // 486 and cardHeight 486 * 122 / 162 = 366 in integer arithmetic.
        cardWidth = (ScreenUtils.getScreenWidth(context) - gap * 6) / 2;
        cardHeight = cardWidth * 122 / 162;
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(CategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        switch (viewType) {
            case 2:
                root = inflater.inflate(R.layout.j7, parent, false);

                // Inflating against the RecyclerView parent gives the root
                // RecyclerView.LayoutParams, which this cast relies on.
                RecyclerView.LayoutParams rvLp = (RecyclerView.LayoutParams) root.getLayoutParams();
                rvLp.width = cardWidth;
                rvLp.height = cardHeight;
                root.setLayoutParams(rvLp);

                return new WallpaperCategoryAdapter.WallpaperHolder(root);
            case 5:
                root = inflater.inflate(R.layout.j3, parent, false);
                return new WallpaperCategoryAdapter.CategoryCardHolder(root);
            case 6:
                root = inflater.inflate(R.layout.b_, parent, false);
                return new LoadErrorViewHolder(root);
            // Only the codes 2, 5 and 6 produce a holder, so entries are expected to carry one of
            // these viewType values.
            default:
                return null;
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WallpaperCategoryAdapter.WallpaperHolder) {
            WallpaperCategoryAdapter.WallpaperHolder wallpaperHolder = (WallpaperCategoryAdapter.WallpaperHolder) holder;
            final Wallpaper wallpaper = categories.get(position);
            wallpaperHolder.imageView.setOnClickListener(new DownloadClickListener(this, wallpaper));

            String image = wallpaper.gridImage;
            ImageView imageView = wallpaperHolder.imageView;

            // When the adapter was built with a null RequestManager, one bound to the context is
            // created and kept for later binds.
            if (this.glideManager == null) {
                this.glideManager = Glide.with(context);
            }

            // One position-keyed drawable serves as placeholder, error and fallback image, so a
            // tile shows it while loading, after a failure and for a null URL; RESOURCE disk
            // caching stores the decoded, transformed image rather than the original download.
            this.glideManager
                    .load(image)
                    .apply(new RequestOptions()
                            .error(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position))
                            .fallback(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position))
                            .placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .listener(new ImageLoadListener(this))
                    .into(imageView);

            applyMargins(holder, position);
        } else if (holder instanceof WallpaperCategoryAdapter.CategoryCardHolder) {
            WallpaperCategoryAdapter.CategoryCardHolder cardHolder = (WallpaperCategoryAdapter.CategoryCardHolder) holder;
            // The footer is detached from its previous card before it is re-added, because a View
            // can have only one parent; if addView still throws, the error is reported and the
            // bind continues.
            if (footerCard != null) {
                footerCard.removeAllViews();
            }

            footerCard = cardHolder.cardView;
            if (footerView != null) {
                try {
                    footerCard.addView(footerView);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }

            // The card row gets the same column margins as a tile at that position.
            applyMargins(holder, position);
        }else if (holder instanceof LoadErrorViewHolder) {
            loadErrorHolder = (LoadErrorViewHolder) holder;
            loadErrorHolder.messageView.setOnClickListener(new CategoryRetryClickListener(this));
        }
    }

    /**
     * Parity of the adapter position picks the column. Even positions get 2g left and g right, odd
     * positions g left and 2g right; with gap 18px, position 0 gets 36/18 and position 1 gets
     * 18/36. The bottom margin is always 0, so vertical spacing comes only from the 12dp top
     * margin.
     */
    private void applyMargins(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

        if (position % 2 == 0) {
            margin.setMargins(gap * 2, topMargin, gap, 0);
        } else {
            margin.setMargins(gap, topMargin, gap * 2, 0);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return categories.get(position).viewType;
    }

    private static final class CategoryCardHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        CategoryCardHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.z6);
        }
    }

    public static class WallpaperHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public WallpaperHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.r4);
        }
    }

    /**
     * Implemented by WallpaperCategoryFragment: onItemClick opens a preview dialog and onRetry
     * fetches the list again.
     */
    interface CategoryClickListener {
        void onItemClick(Wallpaper category);
        void onRetry();
    }
}
