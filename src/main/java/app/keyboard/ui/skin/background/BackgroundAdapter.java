/*
 * Feeds a six-column grid of background cells: three fixed cells created up front, then fetched
 * items appended by the response callback, and at times a trailing refresh cell. Each item's
 * viewType picks both the holder built in onCreateViewHolder and the branch taken in
 * onBindViewHolder, where Glide loads the image and a touch listener is attached that reports back
 * through AdapterListener. Selection is a single index, selectedPosition; setSelectedPosition
 * rebinds the old and new cells, and styleBadge shows a badge only on the cell whose position
 * equals it. All sizes scale with screen width against a 360-unit base, matching the 360-span grid
 * the fragment sets up.
 */
package app.keyboard.ui.skin.background;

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

final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Writers lock on this list. The network callback's pages are appended on the UI thread.
     */
    final List<BackgroundItem> items;
    Context context;
    /**
     * Shared with the fragment, which assigns its own list here; every touch listener adds its
     * press animation to it so the fragment can cancel them all when its view is destroyed.
     */
    List<Animation> animations;
    /**
     * Starts at 2, the index of the type-10 cell added third in the constructor, so that cell
     * shows its badge before anything is chosen.
     */
    int selectedPosition = 2;
    /**
     * The itemView last bound as the type-4 refresh cell; removeFooter hides and disables it when
     * it drops that item.
     */
    private View footerView;
    /**
     * Must be set through setClickListener before any cell is tapped, because every touch listener
     * calls it directly.
     */
    AdapterListener listener;
    private final int cellSize;
    private final int edgeMargin;
    private final int topMargin;
    private final int sideMargin;
    private final int badgeSize;
    private final int thumbSize;
    private RequestManager glideManager;
    private RequestOptions requestOptions;

    public BackgroundAdapter(Context context, RequestManager manager) {
        this.context = context;
        this.glideManager = manager;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // The three fixed cells keep positions 0 to 2 ahead of every fetched item, since later
        // items are only appended and removeFooter only drops a trailing type-4 cell; the default
        // selection and the per-position margins rely on this.
        synchronized (items) {
            BackgroundItem item1 = new BackgroundItem();
            item1.viewType = 6;
            items.add(item1);

            BackgroundItem item2 = new BackgroundItem();
            item2.viewType = 7;
            items.add(item2);

            BackgroundItem item3 = new BackgroundItem();
            item3.viewType = 10;
            items.add(item3);
        }
        // Scales sizes designed for a 360-wide screen; a width of 1080 gives a ratio of 3, so side
        // 6, top 24, edge 15, badge 60, cell 165 and thumbnail 75.
        float baseDensityRatio = ScreenUtils.getScreenWidth(context) / 360.0f;
        sideMargin = Math.round(2 * baseDensityRatio);
        topMargin = Math.round(8 * baseDensityRatio);
        edgeMargin = Math.round(5 * baseDensityRatio);
        badgeSize = Math.round(20 * baseDensityRatio);
        cellSize = Math.round(55 * baseDensityRatio);
        thumbSize = Math.round(25 * baseDensityRatio);
        // Shared options for the grid cells so their images are decoded at cellSize rather than at
        // full resolution.
        requestOptions = new RequestOptions().override(cellSize);
    }

    public final void setClickListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final BackgroundItem item = items.get(position);
        if (viewHolder instanceof PrimaryHolder) {
            PrimaryHolder primaryHolder = (PrimaryHolder) viewHolder;
            // The gallery and upload cells draw a smaller thumbSize icon stretched to fill its
            // square, while the cell itself stays cellSize.
            primaryHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = primaryHolder.image.getLayoutParams();
            layoutParams.height = thumbSize;
            layoutParams.width = thumbSize;
            glideManager.asBitmap().load(R.drawable.q3)
                    .apply(new RequestOptions().override(thumbSize).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .into(primaryHolder.image);

            primaryHolder.itemView.setOnTouchListener(new GalleryClickListener(this));
        } else if (viewHolder instanceof SecondaryHolder) {
            SecondaryHolder secondaryHolder = (SecondaryHolder) viewHolder;
            secondaryHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = secondaryHolder.image.getLayoutParams();
            layoutParams.height = thumbSize;
            layoutParams.width = thumbSize;
            glideManager.asBitmap().load(R.drawable.q4)
                    .apply(new RequestOptions().override(thumbSize).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .into(secondaryHolder.image);

            secondaryHolder.itemView.setOnTouchListener(new UploadClickListener(this));

        } else if (viewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            // The placeholder is chosen per position and stays visible until gridImageUrl has
            // loaded.
            glideManager.asBitmap().load(item.gridImageUrl)
                    .apply(requestOptions.placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .into(itemHolder.image);

            styleBadge(itemHolder.badge, position);

            // The listener captures this bind's position and item, so a rebind after the list
            // changes hands it fresh values.
            itemHolder.itemView.setOnTouchListener(new ItemSelectListener(this, position, item));
        } else if (viewHolder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) viewHolder;
            glideManager.asBitmap().load(R.drawable.q6)
                    .apply(requestOptions.placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .into(footerHolder.image);

            styleBadge(footerHolder.badge, position);

            // The type-10 cell clears the background through onClearClick and then becomes the
            // selection.
            footerHolder.itemView.setOnTouchListener(new DefaultItemClickListener(this, position));
        } else if (viewHolder instanceof BadgedHolder) {
            BadgedHolder badgedHolder = (BadgedHolder) viewHolder;
            glideManager.asBitmap().load(item.gridImageUrl)
                    .apply(requestOptions.placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .into(badgedHolder.image);

            styleBadge(badgedHolder.badge, position);

            // This listener also gets the holder so it can test the holder's check view before
            // selecting.
            viewHolder.itemView.setOnTouchListener(new DownloadItemClickListener(this, badgedHolder, position, item));
        } else if (viewHolder instanceof AddHolder) {
            AddHolder addHolder = (AddHolder) viewHolder;
            glideManager.asBitmap().apply(new RequestOptions().centerCrop().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                    .load(R.drawable.q8)
                    .into(addHolder.image);
            // Remembered so removeFooter can hide it; visibility and enabled state are restored on
            // every bind because removeFooter leaves this view hidden and disabled, and it may be
            // reused for a new refresh cell.
            footerView = viewHolder.itemView;
            footerView.setVisibility(View.VISIBLE);
            footerView.setEnabled(true);

            viewHolder.itemView.setOnTouchListener(new RefreshClickListener(this));
        }

        // Margins follow the same six-column pattern as SkinSpanSizeLookup: the first and last
        // columns get the wider edgeMargin on their outer side, and only the first row gets
        // topMargin above it.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        int top = position < 6 ? topMargin : sideMargin;
        // Position 11, for example, is column 5 of the second row, so in base units it gets left
        // 2, top 2, right 5 and bottom 2.
        switch (position % 6) {
            case 5:
                layoutParams.setMargins(sideMargin, top, edgeMargin, sideMargin);
                break;

            case 0:
                layoutParams.setMargins(edgeMargin, top, sideMargin, sideMargin);
                break;

            default:
                layoutParams.setMargins(sideMargin, top, sideMargin, sideMargin);
                break;
        }
    }
    /**
     * Shows the badge only when this position is the selected one and sizes it to a badgeSize
     * square; hidden badges use GONE so they take no space in the cell.
     */
    private void styleBadge(ImageView badgeView, @SuppressLint("RecyclerView") int position) {
        if (selectedPosition == position) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams badgeParams = badgeView.getLayoutParams();
        badgeParams.width = badgeSize;
        badgeParams.height = badgeSize;
    }

    /**
     * Drops the last item only when it is a type-4 refresh cell and otherwise leaves the list
     * unchanged. The adapter is not notified here; the hidden, disabled footerView keeps the stale
     * row from being seen or tapped until a later notifyDataSetChanged, such as the one the list
     * update posts.
     */
    public final void removeFooter() {
        synchronized (items) {
            if (items.size() <= 0) {
                return;
            }
            int lastIndex = items.size() - 1;
            BackgroundItem item = items.get(lastIndex);
            if (item.viewType == 4) {
                if (footerView != null) {
                    footerView.setVisibility(View.INVISIBLE);
                    footerView.setEnabled(false);
                }
                items.remove(lastIndex);
            }
        }
    }

    /**
     * Rebinds both the new and the old cell so styleBadge moves the badge; an old value of -1 gets
     * no notify, and choosing the current position again rebinds that one cell twice.
     */
    public final void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Reads under the items lock, since the list is also written by the constructor,
        // removeFooter, the response callback's main-thread post and the list update task.
        synchronized (items) {
            return items.get(position).viewType;
        }
    }

    @Override
    public final int getItemCount() {
        synchronized (items) {
            return items.size();
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every holder's root view is forced to a cellSize square whatever size its layout
        // declares. Types 4, 6 and 7 share one layout, types 2 and 10 another, and type 9 has its
        // own with an extra check view.
        switch (viewType) {
            case 2: {
                View view = inflater.inflate(R.layout.bt, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                view.setLayoutParams(layoutParams);
                return new ItemHolder(view);
            }

            case 9: {
                View view = inflater.inflate(R.layout.bw, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                view.setLayoutParams(layoutParams);
                return new BadgedHolder(view);
            }
            case 4: {
                View view = inflater.inflate(R.layout.bv, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                view.setLayoutParams(layoutParams);
                return new AddHolder(view, (byte) 0);
            }

            case 6: {
                View view = inflater.inflate(R.layout.bv, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                view.setLayoutParams(layoutParams);
                return new PrimaryHolder(view, (byte) 0);
            }

            case 7: {
                View view = inflater.inflate(R.layout.bv, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                view.setLayoutParams(layoutParams);
                return new SecondaryHolder(view, (byte) 0);
            }

            case 10: {
                View view = inflater.inflate(R.layout.bt, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                view.setLayoutParams(layoutParams);
                return new FooterHolder(view);
            }
            default:
                return null;
        }
    }

    /**
     * Holder for the type-9 cell; DownloadItemClickListener reads its check view to choose between
     * the rate dialog and selection.
     */
    final class BadgedHolder extends RecyclerView.ViewHolder {
        ImageView check;
        ImageView image;
        ImageView badge;

        BadgedHolder(View view) {
            super(view);
            image = view.findViewById(R.id.sw);
            badge = view.findViewById(R.id.xh);
            check = view.findViewById(R.id.m3);
            ViewHider.track(check);
        }
    }

    /**
     * Holder for type-2 fetched items; its badge marks the selected cell.
     */
    final class ItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView badge;

        ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.sw);
            badge = view.findViewById(R.id.xh);
        }
    }

    /**
     * Holder for the type-10 cell, built from the same layout as fetched items.
     */
    final class FooterHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView badge;

        FooterHolder(View view) {
            super(view);
            image = view.findViewById(R.id.sw);
            badge = view.findViewById(R.id.xh);
        }
    }

    /**
     * Holder for the type-4 refresh cell that the list update appends at the end of the list.
     */
    private final class AddHolder extends RecyclerView.ViewHolder {
        ImageView image;

        AddHolder(View view, byte b) {
            this(view);
        }

        private AddHolder(View view) {
            super(view);
            image = view.findViewById(R.id.sw);
        }
    }

    /**
     * Holder for the type-6 cell whose taps go to onGalleryClick.
     */
    private final class PrimaryHolder extends RecyclerView.ViewHolder {
        ImageView image;

        PrimaryHolder(View view, byte b) {
            this(view);
        }

        private PrimaryHolder(View view) {
            super(view);
            image = view.findViewById(R.id.sw);
        }
    }

    /**
     * Holder for the type-7 cell whose taps go to onUploadClick.
     */
    private final class SecondaryHolder extends RecyclerView.ViewHolder {
        ImageView image;

        SecondaryHolder(View view, byte b) {
            this(view);
        }

        private SecondaryHolder(View view) {
            super(view);
            image = view.findViewById(R.id.sw);
        }
    }

    /**
     * Actions raised by the touch listeners; CustomSkinBgFragment implements them.
     */
    interface AdapterListener {
        void onBackgroundSelected(BackgroundItem backgroundItem, int position);
        void onClearClick();
        void onRefreshClick();
        void onGalleryClick();
        void onUploadClick();
    }
}
