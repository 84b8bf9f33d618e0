/*
 * Adapter for the sticker store list, driven by the type field of each StickerItem, which also
 * serves as the view type. It starts with only the loading row; addStickers appends items under a
 * lock on the list, and the caller must notify the adapter. Pack rows load four previews with
 * Glide and wire clicks to the host's StickerClickListener through small listener classes.
 * Animations collected by the touch listeners are kept in a shared list and cancelled when the
 * adapter leaves its RecyclerView.
 */
package app.keyboard.ui.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.view.AutoScrollViewPager;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker store list: the category row (type 9, its children a type-3 header and the type-8
 * categories), the packs (type 4) and the loading / error row (type 7), which shows until the
 * first load replaces it.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every row of the list; the first item is the type-7 loading row added by the constructor.
     */
    final List<StickerItem> items = new ArrayList<>();
    /**
     * The most recently bound loading or error row, kept so it can be reached after binding.
     */
    LoadErrorViewHolder loadErrorViewHolder;
    public AutoScrollViewPager bannerPager;
    Context context;
    /**
     * Animations started from the rows, all cancelled in onDetachedFromRecyclerView.
     */
    List<Animation> animations = new ArrayList<>();
    /**
     * Host callbacks; null until setClickListener, and the pack listeners dereference it on tap.
     */
    StickerClickListener clickListener;
    private final LayoutInflater inflater;
    private final RequestManager glide;

    StickerAdapter(Context context, RequestManager glide) {
        this.context = context;
        this.glide = glide;
        this.inflater = LayoutInflater.from(context);
        StickerItem loading = new StickerItem();
        loading.type = 7;
        items.add(loading);
    }

    final void setClickListener(StickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only appends; no notify call is made, so the caller must tell the adapter about the new
     * rows.
     */
    final void addStickers(List<StickerItem> stickers) {
        synchronized (items) {
            items.addAll(stickers);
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 9 gets the category row and type 4 the pack card. Every other type, including the
        // type-7 loading row, gets a LoadErrorViewHolder.
        switch (viewType) {
            case 9:
                return new CategoryRowHolder(inflater.inflate(R.layout.sticker_category_row, parent, false));
            case 4:
                return new ViewHolder(inflater.inflate(R.layout.eq, parent, false));
            default:
                return LoadErrorViewHolder.create(inflater, parent);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        StickerItem item = items.get(position);
        if (viewHolder instanceof CategoryRowHolder) {
            LinearLayout row = ((CategoryRowHolder) viewHolder).row;
            // Chips are rebuilt from scratch on each bind, so a recycled row never keeps the chips
            // of an earlier bind.
            row.removeAllViews();
            for (StickerItem child : item.children) {
                View chip = inflater.inflate(R.layout.sticker_category_chip, row, false);
                TextView name = chip.findViewById(R.id.sticker_chip_name);
                // Type-8 children are categories with a name, a background icon and a click that
                // carries their sticker. Any other child is shown as the sticker_add_own chip and
                // gets no click listener here.
                if (child.type == 8) {
                    name.setText(child.name);
                    chip.setBackground(child.icon);
                    chip.setOnClickListener(new StickerRemoveClickListener(this, child.sticker));
                } else {
                    name.setText(R.string.sticker_add_own);
                }
                row.addView(chip);
            }
        } else if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            StickerModel sticker = item.sticker;
            // Each of the four previews asks for the placeholder of the next index (position to
            // position + 3), so neighbouring previews request different placeholders.
            glide.load(sticker.getPreview_1()).apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position))).into(holder.preview1);
            glide.load(sticker.getPreview_2()).apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position + 1))).into(holder.preview2);
            glide.load(sticker.getPreview_3()).apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position + 2))).into(holder.preview3);
            glide.load(sticker.getPreview_4()).apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position + 3))).into(holder.preview4);
            holder.name.setText(sticker.getName());
            // downloadIcon shows the view count and label shows the favour count.
            holder.downloadIcon.setText(sticker.getNum_view());
            holder.label.setText(sticker.getNum_favour());
            StickerFiles.setFavouriteIcon(StickerFiles.isLiked(sticker.getId()), holder.icon);
            // The download state is decided by whether the pack's folder already exists in the
            // user folder.
            StickerFiles.setDownloadIcon(StickerFiles.getUserStickerFile(sticker.getId()).isDirectory(), holder.preview);
            holder.itemView.setOnClickListener(new StickerPreviewClickListener(this, sticker, holder));
            holder.likeLayout.setOnClickListener(new StickerLikeClickListener(this, sticker, holder));
            // The touch listeners only collect animations into the shared list, and the click
            // listeners do the work.
            holder.likeLayout.setOnTouchListener(new StickerAnimationTracker(this));
            holder.installLayout.setOnClickListener(new StickerAdapterDownloadClickListener(this, sticker, holder));
            holder.installLayout.setOnTouchListener(new StickerAnimationCollector(this));
        } else if (viewHolder instanceof LoadErrorViewHolder) {
            loadErrorViewHolder = (LoadErrorViewHolder) viewHolder;
            // Tapping the error message triggers StickerRefreshClickListener, which retries the
            // load.
            loadErrorViewHolder.messageView.setOnClickListener(new StickerRefreshClickListener(this));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        AnimatorUtils.cancelAnimations(animations);
    }

    /**
     * Shows a pack as liked once the like animation is over (or could not play).
     */
    static void bindHeader(ImageView imageView, TextView textView) {
        StickerFiles.setFavouriteIcon(true, imageView);
        imageView.setVisibility(View.VISIBLE);
        ActivityUtils.showDownloaded(textView);
    }

    /**
     * Implemented by the host screen and set through setClickListener before any row can be
     * tapped.
     */
    interface StickerClickListener {
        void reloadStickers();

        void shareSticker(StickerModel model, ImageView image, ImageView share);

        void openCategory(StickerModel model);

        void downloadSticker(StickerModel model, ImageView icon, TextView title);
    }

    private static final class CategoryRowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        CategoryRowHolder(View view) {
            super(view);
            row = view.findViewById(R.id.sticker_category_list);
        }
    }

    /**
     * Views of a pack card, found once per holder by their layout ids.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview1;
        final ImageView preview2;
        final ImageView preview3;
        final ImageView preview4;
        final TextView name;
        final ImageView preview;
        final TextView downloadIcon;
        final ImageView icon;
        final TextView label;
        final RelativeLayout container;
        final View likeLayout;
        final View installLayout;

        ViewHolder(View view) {
            super(view);
            preview1 = view.findViewById(R.id.zp);
            preview2 = view.findViewById(R.id.zq);
            preview3 = view.findViewById(R.id.zr);
            preview4 = view.findViewById(R.id.zs);
            name = view.findViewById(R.id.a09);
            downloadIcon = view.findViewById(R.id.a08);
            label = view.findViewById(R.id.a0_);
            icon = view.findViewById(R.id.zm);
            // The container for the like button's animation.
            container = view.findViewById(R.id.sticker_like_box);
            likeLayout = view.findViewById(R.id.zn);
            preview = view.findViewById(R.id.a02);
            installLayout = view.findViewById(R.id.a03);
        }
    }
}
