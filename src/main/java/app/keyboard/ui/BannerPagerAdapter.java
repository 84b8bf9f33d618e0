/*
 * Shows an endlessly scrolling banner of images. It reports an effectively unbounded page count
 * and maps every pager position onto the item list by modulo. Views the pager removes are cached
 * per item index and reused when that index comes back. New views are inflated, padded, loaded
 * with the subclass-supplied image URL and given a click listener carrying their item.
 */
package app.keyboard.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.keyboard.R;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 无限循环Pager
 */
public abstract class BannerPagerAdapter<T> extends PagerAdapter {

    private Context context;
    private List<T> items;

    /**
     * Holds at most one detached view per item index. A later removal at the same index replaces
     * the earlier entry.
     */
    private final SparseArray<View> recycledViews = new SparseArray<>();
    private float paddingScale;
    private RequestManager imageManager;

    public BannerPagerAdapter(Context context, List<T> data, RequestManager manager, float paddScale) {
        this.context = context;
        this.items = data;
        this.paddingScale = paddScale;
        this.imageManager = manager;
    }

    @Override
    public int getCount() {
        // Positions are never used directly; each lookup reduces them modulo items.size(). An
        // empty item list therefore makes the modulo throw ArithmeticException.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // With POSITION_NONE, notifyDataSetChanged makes the pager treat every page as removed and
        // recreate them all.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view is keyed by item index, not by position. With 3 items, positions 4 and 7 both
        // land on index 1.
        recycledViews.put(position % items.size(), view);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % items.size();
        View itemView;
        // SparseArray.get returns null for an absent key, so a view is inflated whenever nothing
        // is cached for this index. The size test only short-circuits the lookup.
        if (recycledViews.size() <= 0 || recycledViews.get(index) == null) {
            T item = items.get(index);
            itemView = LayoutInflater.from(context).inflate(R.layout.hq, container, false);
            RoundedImageView recImageView = (RoundedImageView) itemView.findViewById(R.id.sw);
            // The padding scales fixed base values and rounds each one. With paddingScale 1.5,
            // left and right are 14 (from 13.5), top is 17 (from 16.5) and bottom is 35 (from
            // 34.5).
            recImageView.setPadding(Math.round(9 * paddingScale), Math.round(11 * paddingScale), Math.round(9 * paddingScale), Math.round(23 * paddingScale));
            String url = getImageUrl(item);
            // A null or empty URL leaves the image view without any load or placeholder.
            if (!TextUtils.isEmpty(url)) {
                // The placeholder is picked using the raw pager position, not the wrapped item
                // index.
                imageManager.asBitmap()
                        .load(url)
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(com.android.inputmethod.common.utils.PlaceholderUtils.Holder.INSTANCE
                                        .getPlaceholder(context, position)))
                        .into(recImageView);
            }
            itemView.setOnClickListener(new BannerClickListener(this,
                    item, itemView));
        } else {
            itemView = recycledViews.get(index);
            // The view is removed from the cache so that the same view is never handed out twice
            // while it is attached.
            recycledViews.remove(index);
        }
        container.addView(itemView);
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return itemView;
    }

    public abstract String getImageUrl(T data);

    public abstract void onItemClick(T data, View itemView);

}
