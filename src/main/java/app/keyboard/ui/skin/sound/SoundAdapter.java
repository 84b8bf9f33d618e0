/*
 * Backs the sound grid with one list that starts with a default item of type 6 at position 0.
 * Fetched sounds of type 2 follow, and there is at most one trailing load-more item of type 4. The
 * item type chooses the layout, and the position modulo 5 chooses each cell's margins to match the
 * spans set by SoundSpanSizeLookup. The selection is a single index shown as a check mark, and
 * setSelectedPosition redraws both the old and the new cell. This class, SoundsCallback and
 * UpdateListTask change the list inside blocks synchronized on it.
 */
package app.keyboard.ui.skin.sound;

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

import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

final class SoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<Sound> sounds;
    public List<Animation> animations;
    /**
     * -0 equals 0, so the default item at position 0 starts with the check mark.
     */
    int selectedPosition = -0;
    SoundClickListener clickListener;
    private Context context;
    private LayoutInflater layoutInflater;
    private com.bumptech.glide.RequestManager glideManager;
    private RequestOptions requestOptions;
    private final int itemSize, spacing, topMargin, edgeMargin, thumbnailSize, iconSize;
    private View loadingView;

    SoundAdapter(Context context, com.bumptech.glide.RequestManager glideManager) {
        this.context = context;
        this.glideManager = glideManager;
        this.layoutInflater = LayoutInflater.from(context);
        this.sounds = new ArrayList<>();
        synchronized (sounds) {
            Sound sound = new Sound();
            sound.type = 6;
            sounds.add(sound);
        }
        // Sizes are laid out for a 360 unit wide screen and scaled to the real width
        float sr = (float) ScreenUtils.getScreenWidth(context) / 360.0F;
        // Example: on a 1080-pixel screen sr is 3, giving 192-pixel items, 21-pixel spacing, an
        // 18-pixel edge margin, 171-pixel thumbnails and 60-pixel icons. On a 720-pixel screen sr
        // is 2 and spacing becomes 14.
        itemSize = Math.round(64.0F * sr);
        spacing = Math.round(7.0F * sr);
        topMargin = 0;
        edgeMargin = Math.round(6.0F * sr);
        thumbnailSize = Math.round(57 * sr);
        iconSize = Math.round(20 * sr);
        // Thumbnails are requested at thumbnailSize, so Glide loads them at the same square size
        // the image view is given in onBindViewHolder.
        requestOptions = new RequestOptions().override(thumbnailSize);
    }

    public final void setClickListener(SoundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder
                                               holder, @SuppressLint("RecyclerView") int position) {
        // Sound and default items share one holder; only the image source differs, a bundled
        // drawable for type 6 and imageUrl for the others.
        Sound sound = sounds.get(position);
        if (holder instanceof SoundViewHolder) {
            SoundViewHolder soundViewHolder = (SoundViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = soundViewHolder.image.getLayoutParams();
            layoutParams.width = thumbnailSize;
            layoutParams.height = thumbnailSize;
            if (sound.type == 6) {
                glideManager.asBitmap()
                        .load(Integer.valueOf(R.drawable.ic_sound_default))
                        .apply(requestOptions.placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                        .into(soundViewHolder.image);
            } else {
                glideManager.asBitmap()
                        .load(sound.imageUrl)
                        .apply(requestOptions.placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position)))
                        .into(soundViewHolder.image);
            }
            ImageView image = soundViewHolder.checkMark;
            // The check mark follows selectedPosition at bind time, which is why
            // setSelectedPosition must notify both the old and the new cell.
            if (selectedPosition == position) {
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }
            layoutParams = image.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            // A touch listener is used instead of a click listener because ScaleTouchHandler
            // drives the press animation; the position is fixed when the cell is bound.
            holder.itemView.setOnTouchListener(new ItemClickListener(this, position, sound));
        } else if (holder instanceof LoadingViewHolder) {
            ViewGroup.LayoutParams layoutParams = ((LoadingViewHolder) holder).image.getLayoutParams();
            layoutParams.width = thumbnailSize;
            layoutParams.height = thumbnailSize;
            // The last bound load-more view is kept so that removeLoadingItem can hide and disable
            // it before the list change is redrawn.
            loadingView = holder.itemView;
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setEnabled(true);
            holder.itemView.setOnTouchListener(new MoreClickListener(this));
        }
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        int top = 0;
        // topMargin is 0, so the first row gets the same zero top margin as every other row.
        if (position < 5) {
            top = topMargin;
        }

        // Horizontal margins add to the item width to give the span widths. Column 0 has edge plus
        // spacing (6 + 7 units), column 4 only the edge (6 units), and the others only spacing (7
        // units); every cell gets spacing below.
        int column = position % 5;
        if (column == 0) {
            layoutParams.setMargins(edgeMargin, top, spacing, spacing);
        } else if (column == 4) {
            layoutParams.setMargins(0, top, edgeMargin, spacing);
        } else {
            layoutParams.setMargins(0, top, spacing, spacing);
        }
    }

    /**
     * Removes the last item only when it is of type 4; otherwise, and when the list is empty,
     * nothing changes. The removal is not announced here; UpdateListTask's notifyDataSetChanged
     * redraws the list after a fetch ends.
     */
    public final void removeLoadingItem() {
        synchronized (sounds) {
            int count = sounds.size();
            if (count <= 0) {
                return;
            }

            int index = count - 1;
            Sound sound = sounds.get(index);
            if (sound.type == 4) {

                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                    loadingView.setEnabled(false);
                }
                sounds.remove(index);
            }
        }
    }

    public final void setSelectedPosition(int selectedPosition) {
        // The old index is redrawn only when it is not -1 and still lies inside the list.
        int old = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
        if (old != -1 && old < this.getItemCount()) {
            notifyItemChanged(old);
        }
    }

    @Override
    public final int getItemCount() {
        return sounds.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return sounds.get(position).type;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // Types 2 and 6 share the sound layout and holder, and both layouts are sized to squares
        // of itemSize; any other type returns null.
        switch (viewType) {
            case 2:
            case 6:
                view = layoutInflater.inflate(R.layout.item_custom_skin_sound, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                view.setLayoutParams(layoutParams);
                return new SoundViewHolder(view);
            case 4:
                view = layoutInflater.inflate(R.layout.item_custom_skin_load_more, viewGroup, false);
                layoutParams = view.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                view.setLayoutParams(layoutParams);
                return new LoadingViewHolder(view);
            default:
                return null;
        }
    }

    interface SoundClickListener {
        void onItemClick(Sound sound, int position);

        void onRetryClick();
    }

    private final class SoundViewHolder extends RecyclerView.ViewHolder {
        ImageView image, checkMark;

        private SoundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            checkMark = itemView.findViewById(R.id.check_mark);
        }
    }

    private final class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        private LoadingViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
