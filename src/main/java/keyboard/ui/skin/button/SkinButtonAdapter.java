/*
 * RecyclerView adapter that turns the shared SkinButtonItem list into headers, corner tiles, an
 * add tile and style tiles, chosen by each item's type. It tracks two selections, checkedPosition
 * for the corner tile and pressedPosition for the style tile. Both are seeded at bind time and
 * changed by the touch listeners it attaches. Sizes scale from a 360-unit screen width, and each
 * tile's margins depend on its column within a row of six.
 */
package keyboard.ui.skin.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

final class SkinButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created here but filled by the fragment. Code that changes it synchronizes on the list
     * itself.
     */
    final List<SkinButtonItem> items;
    private LayoutInflater inflater;
    /**
     * Assigned by the fragment. The listeners add press animations here so they can all be
     * cancelled together.
     */
    List<Animation> animations;
    private RequestManager glide;
    /**
     * Position of the checked corner tile. It stays -1 until the index 2 corner tile is first
     * bound or a corner tile is clicked.
     */
    int checkedPosition = -1;
    /**
     * Position of the pressed style tile. It stays -1 until the index 0 style tile is first bound
     * or a style tile is clicked.
     */
    int pressedPosition = -1;
    int selectedColor;
    Context context;
    /**
     * Last bound view of the add tile, kept so the fragment can hide it when removing that item.
     */
    View currentView;
    ButtonClickListener clickListener;
    private final int spacing;
    private final int cornerSpacing;
    private final int edgeMargin;
    private final int iconSize;
    final int itemSize;

    SkinButtonAdapter(Context context, RequestManager glide) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.glide = glide;
        this.items = new ArrayList<>();
        // Sizes are defined against a 360-unit-wide screen. On a 1080 px screen the scale is 3, so
        // itemSize is 165 px and spacing is 6 px.
        float scale = (float)ScreenUtils.getScreenWidth(this.context) / 360.0F;
        this.spacing = Math.round(2.0F * scale);
        this.cornerSpacing = Math.round(8.0F * scale);
        this.edgeMargin = Math.round(5.0F * scale);
        this.iconSize = Math.round(20.0F * scale);
        this.itemSize = Math.round(55.0F * scale);
    }

    public final void setClickListener(ButtonClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SkinButtonItem item = this.items.get(position);
        int strokeWidth;
        ViewGroup.LayoutParams overlayParams;
        if(holder instanceof TextHolder) {
            ((TextHolder)holder).label.setText(item.textRes);
        } else if(holder instanceof BorderedImageHolder) {
            // Dispatch goes by holder class, which onCreateViewHolder picked from the item's type.
            BorderedImageHolder borderedHolder = (BorderedImageHolder)holder;
            GradientDrawable shape = new GradientDrawable();
            // Corner tiles draw their shape in code: a 2 dp stroke in color -1, rounded by the
            // item's radius.
            strokeWidth = ScreenUtils.dpToPx(this.context, 2.0F);
            if(item.cornerRadius >= 0.0F) {
                shape.setStroke(strokeWidth, -1);
                shape.setCornerRadius(item.cornerRadius);
            } else {
                // Negative radius means no rounded shape: draw a dashed outline instead
                float dash = (float)strokeWidth;
                shape.setStroke(strokeWidth, -1, dash, dash);
            }

            // The shape is half the tile wide and 0.7 of it tall. For a 165 px tile the casts give
            // 82 by 115 px.
            shape.setSize((int)((float)this.itemSize * 0.5F), (int)((float)this.itemSize * 0.7F));
            borderedHolder.icon.setImageDrawable(shape);
            // On its first bind the index 2 corner tile becomes checked if nothing is checked yet,
            // so a default exists without a click.
            if(this.checkedPosition < 0 && item.index == 2) {
                this.checkedPosition = position;
            }

            ImageView overlay = borderedHolder.overlay;
            // The overlay is the check mark. Both branches set visibility because holders are
            // recycled between positions.
            if(this.checkedPosition == position) {
                overlay.setVisibility(View.VISIBLE);
            } else {
                overlay.setVisibility(View.GONE);
            }

            overlayParams = overlay.getLayoutParams();
            overlayParams.width = this.iconSize;
            overlayParams.height = this.iconSize;
            // A new listener is made on every bind so it carries this position and item.
            holder.itemView.setOnTouchListener(new CornerSelectListener(this, position, item));
            this.applyMargins(holder, item.index);
        } else if(holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder)holder;
            // The add tile always loads the same drawable through Glide, with a placeholder chosen
            // by position.
            this.glide.asBitmap().apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, position))).load(Integer.valueOf(R.drawable.q8)).into(imageHolder.icon);
            // Binding restores the visibility and enabled state that onAddClicked may have cleared
            // on a recycled view.
            this.currentView = holder.itemView;
            this.currentView.setVisibility(View.VISIBLE);
            this.currentView.setEnabled(true);
            holder.itemView.setOnTouchListener(new ButtonAddListener(this));
            this.applyMargins(holder, item.index);
        } else if(holder instanceof LabelHolder) {
            LabelHolder labelHolder = (LabelHolder)holder;
            labelHolder.label.setTextColor(item.textColor);
            labelHolder.label.setTextSize(0, (float)this.itemSize * 0.35F);
            labelHolder.label.setBackground(item.drawable);
            // On its first bind the index 0 style tile becomes pressed if no style is pressed yet.
            if(this.pressedPosition < 0 && item.index == 0) {
                this.pressedPosition = position;
            }

            boolean selected;
            if(this.pressedPosition == position) {
                selected = true;
            } else {
                selected = false;
            }

            // Only the pressed tile shows its outer ring, through alpha 255 against 0 on layer 0.
            if(selected) {
                item.getOuterDrawable().setAlpha(255);
            } else {
                item.getOuterDrawable().setAlpha(0);
            }

            holder.itemView.setOnTouchListener(new StrokeSelectListener(this, position, item));
            this.applyMargins(holder, item.index);
        }

    }

    /**
     * The column is index mod 6. Column 0 gets edgeMargin on the left, column 5 on the right, and
     * other columns get spacing on both sides. Top and bottom use spacing in every case.
     */
    private void applyMargins(@NonNull RecyclerView.ViewHolder holder, int index) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
        int column = index % 6;
        int margin = this.spacing;

        if(column == 0) {
            params.setMargins(this.edgeMargin, margin, this.spacing, this.spacing);
        } else if(column == 5) {
            params.setMargins(this.spacing, margin, this.edgeMargin, this.spacing);
        } else {
            params.setMargins(this.spacing, margin, this.spacing, this.spacing);
        }

    }

    /**
     * Sets the fill layer (layer 1) of each style tile to the color and rebinds that tile. The
     * color is also kept in selectedColor, which the fragment passes to buildDrawable.
     */
    public final void updateSelectedColor(int color) {
        this.selectedColor = color;
        synchronized (this.items) {
            for(int i = 0; i < this.items.size(); ++i) {
                SkinButtonItem item = this.items.get(i);
                if(item.type == 8) {
                    ((GradientDrawable)item.drawable.getDrawable(1)).setColor(color);
                    this.notifyItemChanged(i);
                }
            }

        }
    }

    public final SkinButtonItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The item type doubles as the view type, so types set on items must be among the cases 1, 2,
     * 4, 6 and 8 handled below.
     */
    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).type;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every tile layout is forced to an itemSize square, while headers keep their layout size.
        // An unknown type returns null.
        switch(viewType) {
            case 1:
                view = this.inflater.inflate(R.layout.c0, parent, false);
                return new TextHolder(view);
            case 2:
                view = this.inflater.inflate(R.layout.cb, parent, false);
                ViewGroup.LayoutParams borderedParams = view.getLayoutParams();
                borderedParams.width = this.itemSize;
                borderedParams.height = this.itemSize;
                view.setLayoutParams(borderedParams);
                return new BorderedImageHolder(view);
            case 4:
                view = this.inflater.inflate(R.layout.by, parent, false);
                ViewGroup.LayoutParams imageParams = view.getLayoutParams();
                imageParams.width = this.itemSize;
                imageParams.height = this.itemSize;
                view.setLayoutParams(imageParams);
                return new ImageHolder(view);
            case 6:
                view = this.inflater.inflate(R.layout.cb, parent, false);
                ViewGroup.LayoutParams doubleParams = view.getLayoutParams();
                doubleParams.width = this.itemSize;
                doubleParams.height = this.itemSize;
                view.setLayoutParams(doubleParams);
                return new DoubleImageHolder(view);
            case 8:
                view = this.inflater.inflate(R.layout.bz, parent, false);
                ViewGroup.LayoutParams labelParams = view.getLayoutParams();
                labelParams.width = this.itemSize;
                labelParams.height = this.itemSize;
                view.setLayoutParams(labelParams);
                return new LabelHolder(view);
            default:
                return null;
        }
    }

    final class LabelHolder extends RecyclerView.ViewHolder {
        TextView label;

        LabelHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.a1b);
        }
    }

    private final class ImageHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        private ImageHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.sw);
        }
    }

    private final class DoubleImageHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView overlay;

        private DoubleImageHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.sw);
            overlay = (ImageView) view.findViewById(R.id.xh);
        }
    }

    /**
     * Holds a corner tile's shape icon and its check-mark overlay.
     */
    private final class BorderedImageHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView overlay;

        private BorderedImageHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.sw);
            overlay = (ImageView) view.findViewById(R.id.xh);
        }
    }

    private final class TextHolder extends RecyclerView.ViewHolder {
        TextView label;

        private TextHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.a1r);
        }
    }

    /**
     * Implemented by the fragment. onItemChanged always receives the checked corner item first and
     * the pressed style item second.
     */
    interface ButtonClickListener {
        void onItemChanged(SkinButtonItem cornerItem, SkinButtonItem styleItem);

        void onAddClicked();
    }
}
