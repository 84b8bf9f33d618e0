/*
 * Binds a list of CategoryNode entries, each wrapping a PackageInfo, to fixed-size grid cells.
 * EmojiFragment clears, fills and notifies the items list directly, and the adapter only reads it.
 * Each bound cell loads the item's summary string as an image through Glide. Taps go back through
 * itemClickListener: a thumbnail tap asks for a preview and an apply-button tap asks to use the
 * package. setOnItemClickListener must be called before any cell is tapped.
 */
package app.keyboard.ui.emoji;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b.keyboard.R;

import com.android.inputmethod.common.data.CategoryNode;
import com.android.inputmethod.common.data.PackageInfo;
import com.android.inputmethod.common.listener.ItemSelectListener;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RequestManager glide;
    /**
     * Pixel sizes computed once in the constructor from the screen width and applied to every cell
     * in onCreateViewHolder.
     */
    private int itemWidth, itemHeight, spacing;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Positions index this list directly, so its contents must match what the RecyclerView was
     * last notified of.
     */
    ArrayList<CategoryNode> items = new ArrayList<>();
    /**
     * Called by both click listener classes without going through this adapter again, so it must
     * be set before a cell can be tapped.
     */
    ItemSelectListener itemClickListener;

    public EmojiAdapter(Context context, RequestManager glide) {
        this.context = context;
        // Two columns across the screen width minus 24 dp. For a 1080 px screen where dpToPx(24)
        // gives 72, itemWidth is (1080 - 72) / 2 = 504 and itemHeight is 504 * 2 / 3 = 336, a 3:2
        // cell.
        this.itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 24)) / 2;
        this.itemHeight = itemWidth * 2 / 3;
        this.spacing = ScreenUtils.dpToPx(context, 4);
        this.inflater = LayoutInflater.from(context);
        this.glide = glide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout params are overwritten with the fixed cell size. Inflating against
        // the RecyclerView parent is what makes the cast to RecyclerView.LayoutParams hold.
        final View view = inflater.inflate(R.layout.em, parent, false);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThemeViewHolder) {
            ThemeViewHolder viewHolder = (ThemeViewHolder) holder;

            // A missing node or PackageInfo returns before anything is rebound, so a recycled cell
            // keeps whatever it showed for its previous position.
            if (items.get(position) == null || items.get(position).info == null)
                return;

            // The placeholder is set before any request, so a reused cell does not keep the
            // previous item's image while loading or when no image is requested. The drawable
            // chosen varies with position.
            viewHolder.thumbnail.setImageDrawable(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position));

            final PackageInfo item = items.get(position).info;

            String iconUrl = item.iconUrl;

            // A new listener on every bind captures this item, replacing the click target left
            // from the view's previous binding.
            viewHolder.thumbnail.setOnClickListener(new ItemClickListener(this, position, item));

            StringUtils.getInstance();
            // The image is requested only when both iconUrl and summary are non-empty; otherwise
            // the placeholder stays.
            if (StringUtils.isNotEmpty(iconUrl)) {
                StringUtils.getInstance();
                if (StringUtils.isNotEmpty(item.summary)) {
                    //load image
                    String url = item.summary;
                    ImageView imageView = viewHolder.thumbnail;
                    ImageView applyView = viewHolder.applyButton;
                    // Falls back to a manager tied to the adapter's context when none was passed
                    // in.
                    if (glide == null) {
                        glide = Glide.with(context);
                    }
                    // summary is the image URL. The same placeholder shows while loading, on error
                    // and for a null URL, and only the decoded resource is disk-cached.
                    // ImageLoadListener uses iconUrl to show or hide the apply button once the
                    // image is ready. into() also cancels any earlier request on this view.
                    glide.load(url).apply(new RequestOptions().error(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)).fallback(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).listener(new ImageLoadListener(this, iconUrl, applyView)).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
                }
            }

            // Apply taps report installStatus true, which EmojiFragment treats as a request to use
            // the package rather than preview it.
            viewHolder.applyButton.setOnClickListener(new ItemApplyClickListener(this, position, item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The node's position field becomes the view type. showEmojiList sets it to 4 for every
        // node, and onCreateViewHolder ignores the type.
        return items.get(position).position;
    }

    public void setOnItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the cell's child views once per holder, so binding does not repeat findViewById.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail, applyButton, badge;
        LinearLayout container;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.r4);
            applyButton = (ImageView) itemView.findViewById(R.id.ih);
            badge = (ImageView) itemView.findViewById(R.id.ix);
            container = (LinearLayout) itemView.findViewById(R.id.rw);
        }
    }
}
