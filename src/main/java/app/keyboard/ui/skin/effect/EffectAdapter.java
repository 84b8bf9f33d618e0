/*
 * Backs the effect grid: items holds the built-in local tile first, then network tiles in fetch
 * order, and at most one footer at the end, added by ShowResultTask. Each view type maps to a
 * holder. Each bound tile gets a touch handler that reports taps back through ClickListener and
 * adds its press animation to the shared animations list. Sizes and margins are scaled from the
 * screen width divided by 360, to match the 360-span grid, and margins depend on position % 6 as
 * in EdgeSpanSizeLookup. selectedIndex marks the tile whose check mark is shown.
 */
package app.keyboard.ui.skin.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.keyboard.R;

import com.android.inputmethod.common.listener.event.ViewHider;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

final class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private LayoutInflater inflater;

    /**
     * Set by the fragment after construction. Touch handlers add to it, so it must be set before
     * the first bind.
     */
    List<Animation> animations;
    /**
     * Writers lock on this list itself. Network callbacks' pages are appended on the UI thread.
     */
    final List<EffectItem> items;

    private final RequestManager glide;
    private final int itemSize;
    private final int imageSize;
    private final int topMargin, sideMargin, edgeMargin;
    private RequestOptions requestOptions;

    private View footerView;
    /**
     * Index 0 is the local item added in the constructor, so that tile starts selected.
     */
    int selectedIndex = 0;
    ClickListener clickListener;

    /**
     * These values come from EffectItem.viewType and pick the holder in onCreateViewHolder. NET
     * and LOCAL share one layout.
     */
    static final int VIEW_TYPE_NET = 2;
    static final int VIEW_TYPE_FOOTER = 4;
    static final int VIEW_TYPE_LOCAL = 6;
    static final int VIEW_TYPE_LOCKED = 7;

    EffectAdapter(Context context, RequestManager glide) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.glide = glide;
        items = new ArrayList<>();
        // The local item is always at index 0.
        synchronized (items) {
            EffectItem item = new EffectItem();
            item.viewType = VIEW_TYPE_LOCAL;
            items.add(item);
        }

        // Dimensions are fixed fractions of a screen 360 units wide. Example: a screen 1080 px
        // wide gives ratio 3, so side margin 6, top margin 24, edge margin 15, check mark 60 and
        // tile 165 px.
        float ratio = ScreenUtils.getScreenWidth(context) / 360f;
        sideMargin = Math.round(2f * ratio);
        topMargin = Math.round(8f * ratio);
        edgeMargin = Math.round(5f * ratio);
        imageSize = Math.round(20f * ratio);
        itemSize = Math.round(55f * ratio);
        // Thumbnails are decoded at the tile size.
        requestOptions = new RequestOptions().override(itemSize);
    }

    public final void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        EffectItem item = items.get(position);

        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // The local tile shows a bundled drawable, while network tiles load gridImage.
            if (item.viewType == VIEW_TYPE_LOCAL) {
                glide.asBitmap().load(Integer.valueOf(R.drawable.q7))
                        .apply(requestOptions.placeholder(
                                PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                        .into(imageHolder.thumbnail);
            } else {
                glide.asBitmap().load(item.gridImage)
                        .apply(requestOptions.placeholder(
                                PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                        .into(imageHolder.thumbnail);
            }
            bindImageState(imageHolder.checkMark, position);

            // The handler keeps this bind-time position for both the selection check and the
            // onItemClick call.
            holder.itemView.setOnTouchListener(new EffectItemListener(this, position, item));
        } else if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            glide.asBitmap().load(item.gridImage)
                    .apply(requestOptions.placeholder(
                            PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .into(itemHolder.thumbnail);
            bindImageState(itemHolder.checkMark, position);

            holder.itemView.setOnTouchListener(new HolderClickListener(this, itemHolder, position, item));
        } else if (holder instanceof FooterHolder) {
            // The bound footer view is kept so removeFooter can hide and disable it. Binding shows
            // and enables it again.
            footerView = holder.itemView;
            footerView.setVisibility(View.VISIBLE);
            footerView.setEnabled(true);
            holder.itemView.setOnTouchListener(new FooterClickListener(this));
        }

        GridLayoutManager.LayoutParams gridLp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        // the first row gets a larger top margin, the outer columns a larger side margin
        int topMargin = position < 6 ? this.topMargin : sideMargin;
        // Example: position 6 starts the second row (6 % 6 = 0). It gets the edge margin on the
        // left and the small top margin, since it is not below 6.
        int spanIndex = position % 6;
        if (spanIndex == 0) {
            gridLp.setMargins(edgeMargin, topMargin, sideMargin, sideMargin);
        } else if (spanIndex == 5) {
            gridLp.setMargins(sideMargin, topMargin, edgeMargin, sideMargin);
        } else {
            gridLp.setMargins(sideMargin, topMargin, sideMargin, sideMargin);
        }
    }

    private void bindImageState(ImageView checkMark, @SuppressLint("RecyclerView") int position) {
        // Only the selected tile shows its check mark, which is sized to imageSize.
        if (selectedIndex == position) {
            checkMark.setVisibility(View.VISIBLE);
        } else {
            checkMark.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams lp = checkMark.getLayoutParams();
        lp.width = imageSize;
        lp.height = imageSize;
    }

    public final void removeFooter() {
        synchronized (items) {
            // An empty list has no footer to remove. Otherwise only a trailing footer is removed,
            // under the same lock that ShowResultTask uses to add it.
            if (items.size() <= 0) {
                return;
            }
            int last = items.size() - 1;
            if (items.get(last).viewType == VIEW_TYPE_FOOTER) {
                if (footerView != null) {
                    footerView.setVisibility(View.INVISIBLE);
                    footerView.setEnabled(false);
                }
                items.remove(last);
            }
        }
    }

    /**
     * Redraws both the new tile and the previous one so a single check mark shows. An old index of
     * -1 is skipped.
     */
    public final void setSelectedIndex(int index) {
        int oldIndex = selectedIndex;
        selectedIndex = index;

        notifyItemChanged(selectedIndex);
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every tile type is inflated at the square itemSize. NET and LOCAL share one layout and
        // ImageHolder.
        switch (viewType) {
            case EffectAdapter.VIEW_TYPE_NET:
            case EffectAdapter.VIEW_TYPE_LOCAL: {
                View view = inflater.inflate(R.layout.c2, parent, false);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = itemSize;
                lp.height = itemSize;
                view.setLayoutParams(lp);
                return new ImageHolder(view);
            }
            case EffectAdapter.VIEW_TYPE_LOCKED: {
                View view = inflater.inflate(R.layout.c4, parent, false);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = itemSize;
                lp.height = itemSize;
                view.setLayoutParams(lp);
                return new ItemHolder(view);
            }
            case VIEW_TYPE_FOOTER: {
                View view = inflater.inflate(R.layout.c3, parent, false);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = itemSize;
                lp.height = itemSize;
                view.setLayoutParams(lp);
                return new FooterHolder(view);
            }
            default:
                break;
        }

        return null;
    }

    /**
     * Holder for the locked tile. HolderClickListener checks its download icon's visibility to
     * decide whether a tap opens the rate dialog.
     */
    final class ItemHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;

        ImageView checkMark;
        ImageView downloadIcon;

        ItemHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.sw);
            checkMark = itemView.findViewById(R.id.xh);
            downloadIcon = itemView.findViewById(R.id.m3);
            ViewHider.track(downloadIcon);
        }
    }

    /**
     * Holder for local and network tiles: a thumbnail plus a check mark.
     */
    private final class ImageHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ImageView checkMark;

        ImageHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.sw);
            checkMark = itemView.findViewById(R.id.xh);
        }
    }

    private final class FooterHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        private FooterHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sw);
        }
    }

    /**
     * Implemented by CustomSkinEffectFragment: onItemClick handles tile taps, and onReload handles
     * footer taps.
     */
    interface ClickListener {
        void onItemClick(EffectItem item, int position);

        void onReload();
    }
}
