/*
 * Feeds a vertical RecyclerView from the items list. Each WallpaperPageData row carries a type
 * code that getItemViewType returns and onCreateViewHolder turns into a holder: 2 is a fixed-size
 * wallpaper card, 1 a title, 3 an auto-scrolling banner pager and 6 a load-error row.
 * onBindViewHolder then fills each holder according to its class, loading images through the
 * shared Glide RequestManager and sending clicks and retries toward the WallpaperListener given at
 * construction. Card size and margins are computed once, from the screen width, in the
 * constructor.
 */
package app.keyboard.ui.wallpaper;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;
import app.keyboard.ui.IndicatorFactory;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.transform.ZoomOutPageTransformer;
import com.android.inputmethod.common.view.AutoScrollViewPager;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * WallpaperFragment.parseWallpapers appends to this list and removes its leading error row
     * inside synchronized(items).
     */
    final List<WallpaperPageData> items;
    /**
     * Holds the first banner pager that gets bound; later binds leave it alone while it is
     * non-null, and WallpaperFragment starts and stops scrolling through it.
     */
    public AutoScrollViewPager autoScrollPager;
    WallpaperListener clickListener;
    private int sideMargin;
    private int bottomMargin;
    private int topMargin;
    LoadErrorViewHolder loadErrorHolder;
    private LayoutInflater inflater;
    /**
     * Computed once in the constructor and applied to every type 2 root, both as its layout size
     * and as the Glide decode size.
     */
    private int cardWidth;
    private int cardHeight;
    private View footerView;
    private CardView cardView;
    private Context context;
    private RequestManager glideManager;

    public WallpaperAdapter(Context context, RequestManager glideManager, WallpaperListener listener) {
        this.glideManager = glideManager;
        this.clickListener = listener;
        this.context = context;

        // Bottom margin is the gap between consecutive cards; the top margin is 0dp, so spacing
        // comes only from the card above.
        sideMargin = ScreenUtils.dpToPx(12);
        bottomMargin = ScreenUtils.dpToPx(15);
        topMargin = ScreenUtils.dpToPx(0);

        // Before Lollipop each margin loses 12dp, so the side and bottom margins become 0 and the
        // top margin becomes -12dp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int gap = ScreenUtils.dpToPx(12);
            sideMargin -= gap;
            bottomMargin -= gap;
            topMargin -= gap;
        }

        // Example: a 1080px-wide screen at density 3 gives sideMargin 36px, so cardWidth is 1080 -
        // 72 = 1008px and cardHeight is round(1008 / 336 * 90) = 270px, a fixed 336:90 shape.
        cardWidth = Math.round(ScreenUtils.getScreenWidth(context) - sideMargin * 2f);
        cardHeight = Math.round(cardWidth / 336f * 90);

        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the codes 1, 2, 3 and 6 produce a holder and anything else returns null, so rows in
        // items are expected to carry only these codes.
        switch (viewType) {
            case 2: {
                View root = inflater.inflate(R.layout.j6, parent, false);
                // Only type 2 roots are resized, so every wallpaper card gets exactly the size
                // computed in the constructor, whatever the layout file declares.
                ViewGroup.LayoutParams lp = root.getLayoutParams();
                lp.width = cardWidth;
                lp.height = cardHeight;
                root.setLayoutParams(lp);

                return new WallpaperAdapter.WallpaperViewHolder(root);
            }
            case 1: {
                View root = inflater.inflate(R.layout.j8, parent, false);
                return new WallpaperAdapter.TitleViewHolder(root);
            }
            case 3: {
                View root = inflater.inflate(R.layout.j2, parent, false);
                return new WallpaperAdapter.PagerViewHolder(root);
            }
            case 6:
                View root = inflater.inflate(R.layout.b_, parent, false);
                return new LoadErrorViewHolder(root);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The row's selected wallpaper is read for every type but used only in the type 2 branch,
        // so title, banner and error rows may leave it unset.
        WallpaperPageData pageData = items.get(position);
        Wallpaper wallpaper = pageData.selected;

        if (viewHolder instanceof WallpaperAdapter.WallpaperViewHolder) {
            WallpaperAdapter.WallpaperViewHolder wallpaperHolder = (WallpaperAdapter.WallpaperViewHolder) viewHolder;
            wallpaperHolder.titleView.setText(wallpaper.name);

            // The bitmap is decoded at card size through override, and the placeholder is picked
            // per position by PlaceholderUtils.
            glideManager.asBitmap()
                    .load(wallpaper.imgV3)
                    .apply(new RequestOptions().override(cardWidth, cardHeight).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .into(wallpaperHolder.imageView);

            wallpaperHolder.itemView.setOnClickListener(new WallpaperItemClickListener(this, wallpaper));

            // Margins are set again on every bind because holders are recycled across positions;
            // position 0 takes bottomMargin as its top margin (15dp instead of 0dp), so the first
            // card has the same gap above it as the gap between the cards below.
            ViewGroup.MarginLayoutParams lp
                    = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            int topMargin = position == 0 ? bottomMargin : this.topMargin;
            lp.setMargins(sideMargin, topMargin, sideMargin, bottomMargin);
        } else if (viewHolder instanceof WallpaperCardHolder) {
            WallpaperCardHolder cardHolder = (WallpaperCardHolder) viewHolder;

            // The footer is detached from the card it was last added to before it goes in here,
            // because a View can have only one parent; if addView still throws, the error is
            // reported and the bind goes on.
            if (cardView != null) {
                cardView.removeAllViews();
            }
            cardView = cardHolder.cardView;

            if (footerView != null) {
                try {
                    cardView.addView(footerView);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        } else if (viewHolder instanceof WallpaperAdapter.TitleViewHolder) {
            WallpaperAdapter.TitleViewHolder titleHolder = (WallpaperAdapter.TitleViewHolder) viewHolder;
            titleHolder.titleView.setText(pageData.title);
        } else if (viewHolder instanceof WallpaperAdapter.PagerViewHolder) {
            WallpaperAdapter.PagerViewHolder pagerHolder = (WallpaperAdapter.PagerViewHolder) viewHolder;

            ViewGroup.LayoutParams lp = pagerHolder.pager.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Banner height scales a 318x183 design to the screen width minus 42dp. For example,
            // 1080px at density 3 gives (1080 - 126) / 318 = 3.0, a 549px-tall pager and 84px of
            // bottom padding under the dots.
            float scale = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 42)) / 318f;
            lp.height = Math.round(183 * scale);
            pagerHolder.pager.setLayoutParams(lp);
            pagerHolder.pager.setAutoScrollDurationFactor(2);
            pagerHolder.pager.setStopScrollWhenTouch(true);
            pagerHolder.pager.setPageTransformer(true, new ZoomOutPageTransformer());
            // A new WallpaperBannerAdapter is built on every bind from the row's wallpapers list;
            // the same list's size sets how many indicator dots are drawn.
            pagerHolder.pager.setAdapter(new WallpaperBannerAdapter(this,
                    context, pageData.wallpapers, glideManager, scale));

            pagerHolder.pager.setCurrentItem(300);
            pagerHolder.pager.setOffscreenPageLimit(1);

            pagerHolder.indicatorLayout.setPadding(0, 0, 0, Math.round(scale * 28));
            IndicatorFactory.setupDotIndicator(context,
                    pagerHolder.indicatorLayout, pagerHolder.pager, pageData.wallpapers.size());

            // Scrolling starts on bind, and WallpaperFragment later stops and restarts it through
            // autoScrollPager on pause, resume and visibility changes.
            pagerHolder.pager.startAutoScroll();
            if (autoScrollPager == null) autoScrollPager = pagerHolder.pager;
        } else if (viewHolder instanceof LoadErrorViewHolder) {
            // The most recently bound error holder is kept so WallpaperFragment.onRetry can switch
            // it to loading and parseWallpapers can clear it when the error row is removed.
            loadErrorHolder = (LoadErrorViewHolder) viewHolder;
            loadErrorHolder.messageView.setOnClickListener(new WallpaperRetryClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    private static final class PagerViewHolder extends RecyclerView.ViewHolder {
        AutoScrollViewPager pager;
        LinearLayout indicatorLayout;

        PagerViewHolder(View itemView) {
            super(itemView);

            pager = (AutoScrollViewPager) itemView.findViewById(R.id.d1);
            indicatorLayout = (LinearLayout) itemView.findViewById(R.id.s1);
        }
    }

    private static final class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.eh);
        }
    }

    private static final class WallpaperCardHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        protected WallpaperCardHolder() {
            super(null);
        }
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;

        public WallpaperViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.sw);
            titleView = (TextView) itemView.findViewById(R.id.tm);
        }
    }

    /**
     * WallpaperFragment implements this: onCategoryClick opens the category screen,
     * onWallpaperClick shows a preview dialog and onRetry fetches the list again.
     */
    interface WallpaperListener {
        void onCategoryClick(Wallpaper category);

        void onWallpaperClick(Wallpaper wallpaper);

        void onRetry();
    }
}
