/*
 * A RecyclerView adapter over StickerItem entries whose type field picks the row kind: 4 for a
 * sticker row, 5 for an image tool row, 6 for a header card and 7 for a loading or error row.
 * Items enter through addItems and the loading placeholder helpers, which lock the list. The
 * header view can be supplied before or after its card is bound: setHeaderView attaches it right
 * away when a card exists and otherwise stores it for the next bind. The last bound error row is
 * kept, so showLoadError and hideLoadError can drive its animation and message. The animations
 * list is cancelled when the adapter leaves its RecyclerView.
 */
package app.keyboard.ui.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.view.AutoScrollViewPager;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker category adapter
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AutoScrollViewPager bannerPager;
    StickerClickListener listener;
    /**
     * The last bound type-7 holder; it stays null until such a row is bound, and until then the
     * error methods do nothing.
     */
    LoadErrorViewHolder errorHolder;
    Context context;
    List<Animation> animations;
    /**
     * Its mutators synchronize on the list itself; getItemCount and getItemViewType read it
     * without that lock.
     */
    private final ArrayList<StickerItem> items = new ArrayList<>();
    private View headerView;
    private CardView headerCard;
    private LayoutInflater inflater;
    private RequestManager glide;

    StickerCategoryAdapter(Context context, RequestManager glide) {
        this.context = context;
        this.animations = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.glide = glide;
    }

    /**
     * When a card is already bound, its old content is removed before the new view is added. If
     * addView throws, for example because the view already has a parent, the error is printed and
     * the stored header view is left unchanged.
     */
    public final void setHeaderView(View headerView) {
        if (headerCard != null) {
            headerCard.removeAllViews();
            try {
                headerCard.addView(headerView);
                this.headerView = headerView;
                return;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return;
            }
        }
        this.headerView = headerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 6:
                // Type 6 is the header card row, which onBindViewHolder fills with the stored
                // header view.
                View view = inflater.inflate(R.layout.hp, parent, false);
                return new CardViewHolder(view);
            case 5:
                view = inflater.inflate(R.layout.ho, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the image row spans the full width
                // and takes only the height its content needs.
                layoutParams.width = -1;
                layoutParams.height = -2;
                view.setLayoutParams(layoutParams);
                return new ImageViewHolder(view);
            case 4:
                view = inflater.inflate(R.layout.eq, parent, false);
                return new StickerViewHolder(view);
            case 7:
                return new LoadErrorViewHolder(inflater.inflate(R.layout.b_, parent, false));
            // Only types 4 to 7 have holders, so every item must carry one of these values.
            default:
                return null;
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
        ImageView statusIcon;
        if (viewHolder instanceof StickerCategoryAdapter.StickerViewHolder) {
            StickerViewHolder holder = (StickerViewHolder) viewHolder;
            StickerModel sticker;
            //load sticker item
            if (this.items.get(index) != null && this.items.get(index).sticker != null) {
                sticker = this.items.get(index).sticker;
                holder.itemView.setOnClickListener(new ItemClickListener(this, sticker, holder));
                // The placeholder index steps by one for each preview (index, index + 1, index +
                // 2, index + 3), so the four slots can each get a different placeholder.
                this.glide.load(sticker.getPreview_1()).apply((new RequestOptions()).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, index))).into(holder.preview1);
                this.glide.load(sticker.getPreview_2()).apply((new RequestOptions()).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, index + 1))).into(holder.preview2);
                this.glide.load(sticker.getPreview_3()).apply((new RequestOptions()).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, index + 2))).into(holder.preview3);
                this.glide.load(sticker.getPreview_4()).apply((new RequestOptions()).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, index + 3))).into(holder.preview4);
                holder.nameText.setText(sticker.getName());
                holder.viewCount.setText(sticker.getNum_view());
                holder.favourCount.setText(sticker.getNum_favour());
                //mark favored button
                boolean isFavor = StickerFiles.isLiked(sticker.getId());
                statusIcon = holder.statusIcon;
                StickerFiles.setFavouriteIcon(isFavor, statusIcon);

                holder.likeLayout.setOnClickListener(new StickerAnimateClickListener(this, sticker, holder));
                holder.likeLayout.setOnTouchListener(new AnimationAddedListener(this));
                //mark downloaded button
                boolean isDownloaded = StickerFiles.getUserStickerFile(sticker.getId()).isDirectory();
                statusIcon = holder.installIcon;
                StickerFiles.setDownloadIcon(isDownloaded, statusIcon);

                holder.installLayout.setOnClickListener(new StickerDownloadClickListener(this, sticker, holder));
                holder.installLayout.setOnTouchListener(new AnimationTrackingListener(this));
            }
        } else if (viewHolder instanceof StickerCategoryAdapter.ImageViewHolder) {
            //load image item
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            this.glide.asDrawable().load(R.drawable.v3).into(holder.imageView);
            holder.imageView.setOnClickListener(new ToolClickListener(this));
        } else if (viewHolder instanceof CardViewHolder) {
            //load card item
            CardViewHolder holder = (CardViewHolder) viewHolder;
            // Emptying the previous card first means the header view has no parent when it is
            // added to the newly bound card, since addView throws for a view that still has one.
            if (this.headerCard != null) {
                this.headerCard.removeAllViews();
            }

            this.headerCard = holder.cardView;
            if (this.headerView != null) {
                try {
                    this.headerCard.addView(this.headerView);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        } else if (viewHolder instanceof LoadErrorViewHolder) {
            // The holder is kept for showLoadError and hideLoadError, and a click on its message
            // goes to CategoryActionClickListener.
            this.errorHolder = (LoadErrorViewHolder) viewHolder;
            errorHolder.messageView.setOnClickListener(new CategoryActionClickListener(this));
        }
    }

    /**
     * Adds a single type-7 row, only on API 21 and above and only when the list is empty; on older
     * versions no loading row is ever shown.
     */
    public final void addLoadingItem() {
        if (Build.VERSION.SDK_INT >= 21) {
            synchronized (this.items) {
                if (this.items.isEmpty()) {
                    StickerItem item = new StickerItem();
                    item.type = 7;
                    this.items.add(item);
                }
            }
        }
    }

    public final void removeLoadingItem() {
        if (Build.VERSION.SDK_INT >= 21) {
            synchronized (this.items) {
                // Only a type-7 item at the front is removed, so real content is left alone if the
                // placeholder is already gone.
                if (!this.items.isEmpty() && this.items.get(0).type == 7) {
                    this.items.remove(0);
                }
            }
        }
    }

    /**
     * Stops the running animation, passes the loaded composition to OnceAnimationLoader and
     * reveals the message view, which acts as the retry target.
     */
    public final void showLoadError() {
        if (this.errorHolder != null) {
            this.errorHolder.animationView.cancelAnimation();
            com.airbnb.lottie.LottieComposition.Factory.fromJsonString(IoUtils.loadJson(""), new OnceAnimationLoader(this));
            this.errorHolder.messageView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoadError() {
        if (this.errorHolder != null) {
            // Only the animation stops; the message view's visibility stays as it is.
            this.errorHolder.animationView.cancelAnimation();
        }
    }

    /**
     * Switches the icon to its favourite state, makes it visible and updates the label through
     * ActivityUtils.showDownloaded.
     */
    static void revealItem(ImageView statusIcon, TextView statLabel) {
        StickerFiles.setFavouriteIcon(true, statusIcon);
        statusIcon.setVisibility(View.VISIBLE);
        ActivityUtils.showDownloaded(statLabel);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).type;
    }

    final void addItems(List<StickerItem> items) {
        synchronized (this.items) {
            // Appends the items without notifying the RecyclerView.
            this.items.addAll(items);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels every animation collected in the list once the adapter is detached from its
        // RecyclerView.
        AnimatorUtils.cancelAnimations(this.animations);
    }

    /**
     * Callbacks for a sticker's preview images, its stats area and the error row's retry.
     */
    interface StickerClickListener {
        void onImagesClick(StickerModel sticker, ImageView imageView1, ImageView imageView2);

        void onStatsClick(StickerModel sticker, ImageView statusIcon, TextView statLabel);

        void onRetryClick();
    }

    private static final class CardViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        CardViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.z6);
        }
    }

    private static final class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.zo);
        }
    }

    static final class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView preview1;
        ImageView preview2;
        ImageView preview3;
        ImageView preview4;
        ImageView statusIcon;
        ImageView installIcon;
        TextView viewCount;
        TextView favourCount;
        TextView nameText;
        LinearLayout likeLayout;
        RelativeLayout installLayout;

        StickerViewHolder(View view) {
            super(view);
            this.preview1 = view.findViewById(R.id.zp);
            this.preview2 = view.findViewById(R.id.zq);
            this.preview3 = view.findViewById(R.id.zr);
            this.preview4 = view.findViewById(R.id.zs);
            this.viewCount = view.findViewById(R.id.a08);
            this.favourCount = view.findViewById(R.id.a0_);
            this.nameText = view.findViewById(R.id.a09);
            this.likeLayout = view.findViewById(R.id.zn);
            this.installLayout = view.findViewById(R.id.a03);
            this.statusIcon = view.findViewById(R.id.zm);
            this.installIcon = view.findViewById(R.id.a02);
        }
    }
}
