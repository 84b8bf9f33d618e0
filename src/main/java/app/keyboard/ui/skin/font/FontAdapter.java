/*
 * Adapter for the font grid. The item list starts with one FONT_HEADER entry for the default
 * typeface, and pages from FontListCallback are appended after it. FontListUpdater may add a
 * trailing FONT_ADD retry tile, which removeLoadingItem takes off again. Each view type maps to a
 * square holder and a touch handler; handlers send taps to ItemClickListener and press animations
 * to the shared animations list. selectedPosition decides which tile shows its badge, and all
 * sizes are scaled from a 360-unit screen width.
 */
package app.keyboard.ui.skin.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.listener.event.ViewHider;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

final class FontAdapter extends Adapter<ViewHolder> {
    // view types
    static final int FONT_PREVIEW = 4;
    static final int FONT_ADD = 6;
    /**
     * Uses the same text tile as FONT_HEADER, but its label gets the asset typeface named by
     * downloadUrl.
     */
    static final int FONT_VIP = 7;
    static final int FONT_HEADER = 8;
    static final int FONT_THUMB = 9;

    /**
     * Also read by ThumbnailClickListener to open the rate dialog.
     */
    Context context;
    /**
     * List position equals adapter position. removeLoadingItem and FontListUpdater lock on this
     * list while they check and change its tail.
     */
    final List<FontInfo> items;
    private LayoutInflater inflater;
    /**
     * Every tile handler dereferences this without a null check, so it must be set before tiles
     * can be tapped.
     */
    ItemClickListener listener;
    private RequestManager glideManager;
    private RequestOptions requestOptions;
    private final int itemSize;
    private final int topMargin;
    private final int edgeMargin;
    private final int sideMargin;
    private final int thumbSize;

    /**
     * Starts at 0, the header, so the default typeface is marked until another tile is chosen; an
     * old value of -1 skips the unmark step.
     */
    int selectedPosition = 0;
    /**
     * Assigned by the fragment after construction; it must be non-null before any tile is pressed.
     */
    List<Animation> animations;

    /**
     * Last bound FONT_ADD view, kept so removeLoadingItem can hide it without a rebind.
     */
    private View addButtonView;

    FontAdapter(Context context, RequestManager glideManager) {
        this.context = context;
        this.glideManager = glideManager;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
        // Position 0 holds this header tile, so the default typeface comes first in the top row.
        synchronized (items) {
            FontInfo item = new FontInfo();
            item.viewType = FONT_HEADER;
            items.add(item);
        }

        // Sizes are screen width over 360 units. On a 1080px screen the factor is 3, giving 165px
        // tiles, margins of 6, 24 and 15, and 60px badges. Six tiles plus margins fill the width:
        // 6*55 + 2*5 + 10*2 = 360 units.
        float factor = ScreenUtils.getScreenWidth(context) / 360F;
        sideMargin = Math.round(2 * factor);
        topMargin = Math.round(8 * factor);
        edgeMargin = Math.round(5 * factor);
        thumbSize = Math.round(20 * factor);
        itemSize = Math.round(55 * factor);

        // Preview bitmaps are requested at tile size.
        requestOptions = new RequestOptions().override(itemSize);
    }

    public final void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder,
                                       @SuppressLint("RecyclerView") final int position) {
        FontInfo info = items.get(position);
        if (holder instanceof TextViewHolder) {
            TextViewHolder textHolder = (TextViewHolder) holder;
            // The header shows the system default typeface; other text tiles load an asset
            // typeface named by downloadUrl.
            if (info.viewType == FONT_HEADER) {
                textHolder.label.setTypeface(Typeface.DEFAULT);
            } else {
                textHolder.label.setTypeface(FontUtils.getAssetTypeface(info.downloadUrl));
            }
            updateIndicator(textHolder.icon, position);
            holder.itemView.setOnTouchListener(new TextItemClickListener(this, position, info));
        } else if (holder instanceof FontImageViewHolder) {
            FontImageViewHolder imageHolder = (FontImageViewHolder) holder;
            // Preview tiles load previewUrl as a bitmap, with a placeholder chosen by position.
            glideManager.asBitmap().apply(requestOptions.placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .load(info.previewUrl).into(imageHolder.preview);
            updateIndicator(imageHolder.badge, position);
            holder.itemView.setOnTouchListener(new ImageItemClickListener(this, position, info));
        } else if (holder instanceof ThumbnailViewHolder) {
            ThumbnailViewHolder thumbHolder = (ThumbnailViewHolder) holder;
            glideManager.asBitmap().apply(requestOptions.placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .load(info.previewUrl).into(thumbHolder.preview);
            updateIndicator(thumbHolder.badge, position);
            holder.itemView.setOnTouchListener(new ThumbnailClickListener(this, thumbHolder,
                    position, info));
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            glideManager.asBitmap().apply(new RequestOptions().centerCrop().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context,
                    position))).load(R.drawable.q8).into(viewHolder.image);
            // Rebinding shows and enables the add tile again, undoing what removeLoadingItem did
            // to this view.
            addButtonView = holder.itemView;
            addButtonView.setVisibility(View.VISIBLE);
            addButtonView.setEnabled(true);
            holder.itemView.setOnTouchListener(new AddClickListener(this));
        }

        android.support.v7.widget.GridLayoutManager.LayoutParams layoutParams =
                (android.support.v7.widget.GridLayoutManager.LayoutParams) holder.itemView
                        .getLayoutParams();
        int top;
        // Positions 0 to 5 form the first row and get the larger top margin; later rows use the
        // side margin as spacing.
        if (position < 6) {
            top = topMargin;
        } else {
            top = sideMargin;
        }
        // Column is position % 6, the same rule FontSpanSizeLookup uses, so outer tiles get the
        // edge margin on their screen side; e.g. position 11 is a right tile and 12 a left one.
        int remainder = position % 6;
        if (remainder == 0) {
            // left
            layoutParams.setMargins(edgeMargin, top, sideMargin, sideMargin);
        } else if (remainder == 5) {
            // right
            layoutParams.setMargins(sideMargin, top, edgeMargin, sideMargin);
        } else {
            // middle
            layoutParams.setMargins(sideMargin, top, sideMargin, sideMargin);
        }
    }

    /**
     * Shows the badge only on the selected tile. It is resized to thumbSize on every bind because
     * holders are reused across positions.
     */
    private void updateIndicator(ImageView badge, final int position) {
        if (selectedPosition == position) {
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }

        android.view.ViewGroup.LayoutParams layoutParams = badge.getLayoutParams();
        layoutParams.width = thumbSize;
        layoutParams.height = thumbSize;
    }

    public final void removeLoadingItem() {
        synchronized (items) {
            // Only a FONT_ADD last item is removed; any other tail, or an empty list, is left as
            // is. The adapter is not notified here, so the tile's view is hidden and disabled
            // directly.
            if (items.size() <= 0) return;
            int size = items.size() - 1;
            FontInfo info = items.get(size);
            if (info.viewType == FONT_ADD) {
                if (addButtonView != null) {
                    addButtonView.setVisibility(View.INVISIBLE);
                    addButtonView.setEnabled(false);
                }
                items.remove(size);
            }
        }
    }

    public final void setSelectedPosition(int position) {
        // Both the new and the old position are rebound so the badge moves; e.g. moving from 0 to
        // 7 rebinds 7, then 0.
        int lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        if (lastPosition != -1) {
            notifyItemChanged(lastPosition);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    @NonNull
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every known type gets a square tile of itemSize; header and VIP share one text layout.
        switch (viewType) {
            case FONT_HEADER:
            case FONT_VIP: {
                View view = inflater.inflate(R.layout.c7, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                view.setLayoutParams(layoutParams);
                return new TextViewHolder(view);
            }
            case FONT_PREVIEW: {
                View view = inflater.inflate(R.layout.c_, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                view.setLayoutParams(layoutParams);
                return new FontImageViewHolder(view);
            }
            case FONT_ADD: {
                View view = inflater.inflate(R.layout.c6, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                view.setLayoutParams(layoutParams);
                return new AddViewHolder(view);
            }
            case FONT_THUMB: {
                View view = inflater.inflate(R.layout.c9, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                view.setLayoutParams(layoutParams);
                return new ThumbnailViewHolder(view);
            }
            default:
                break;
        }
        return null;
    }

    final class TextViewHolder extends ViewHolder {
        TextView label;
        ImageView icon;

        TextViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.t2);
            icon = itemView.findViewById(R.id.xi);
        }
    }

    final class FontImageViewHolder extends ViewHolder {
        ImageView preview;
        ImageView badge;

        FontImageViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.sw);
            badge = itemView.findViewById(R.id.xi);
        }
    }

    final class ThumbnailViewHolder extends ViewHolder {
        ImageView preview;
        ImageView badge;
        ImageView selectedMark;

        ThumbnailViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.sw);
            badge = itemView.findViewById(R.id.xi);
            selectedMark = itemView.findViewById(R.id.m3);
            // The visibility of selectedMark decides, in ThumbnailClickListener, whether a tap
            // opens the rate dialog instead of downloading.
            ViewHider.track(selectedMark);
        }
    }

    private final class AddViewHolder extends ViewHolder {
        ImageView image;

        private AddViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sw);
        }
    }

    /**
     * Implemented by the fragment. Text tiles call onItemSelected, preview and thumbnail tiles
     * call onItemDownload, and the add tile calls onRetry.
     */
    interface ItemClickListener {
        void onItemSelected(FontInfo item, int position);

        void onItemDownload(FontInfo item, int position);

        void onRetry();
    }
}
