/*
 * Loads one category's wallpapers page by page into a two-column grid once the fragment becomes
 * visible, taking the category id, name and top bar image URL from its arguments.
 * FetchCategoryTask runs on the image executor, and parseCategories turns each JSON page into
 * viewType 2 entries, may add a viewType 5 card, and appends them to the adapter under
 * synchronization. It then reports through onLoadFinished, which posts UpdateCategoryTask to this
 * fragment's handler. onDestroy drops pending posts and destroys the ad loader.
 */
package app.keyboard.ui.wallpaper;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.utils.AdConfig;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WallpaperCategoryFragment extends BaseFragment
        implements WallpaperCategoryAdapter.CategoryClickListener {
    WallpaperCategoryAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1 and is incremented by parseCategories after each non-empty page that parses;
     * empty pages and failures leave it unchanged.
     */
    int page = 1;
    int categoryId;
    private AdLoader adLoader;
    /**
     * Created along with the fragment, so it posts to the looper of the thread that built the
     * fragment; onLoadFinished uses it to get back from the executor thread.
     */
    Handler handler = new Handler();

    @Override
    protected final void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.yi);
    }

    @Override
    protected final void loadData(boolean
                                          visibleToUser) {
        if (!visibleToUser) {
            return;
        }

        if (!dataLoaded) {
            dataLoaded = true;
        }

        Bundle args = getArguments();
        // Without arguments the method stops before any views, adapter or ad loader are set up.
        if (args == null) {
            return;
        }

        categoryId = args.getInt("wallpaper_category_id");
        String categoryName = args.getString("wallpaper_category_name");
        String topBarImgUrl = args.getString("wallpaper_category_top_bar_img_url");

        ((TextView) rootView.findViewById(R.id.eh)).setText(categoryName);

        Glide.with(this)
                .load(topBarImgUrl)
                .apply(new RequestOptions()
                        .placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(getActivity(), categoryId)))
                .into((ImageView) rootView.findViewById(R.id.a2_));

        // The lambda registered here calls loadCategories.
        refreshLayout.a((com.scwang.smartrefresh.layout.b.b_2) (() -> loadCategories()));
        refreshLayout.a(new CategoryRefreshListener(this));

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.vf);

        // Two spans per row, and WallpaperSpanSizeLookup decides how many spans each position
        // takes.
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(getActivity(), 2);

        gridLayoutManager
                .setSpanSizeLookup(new WallpaperSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);

        final RequestManager glideManager = Glide.with(this);
        recyclerView.addOnScrollListener(new PauseOnFling(glideManager));

        adapter = new WallpaperCategoryAdapter(getActivity(), glideManager);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.j();

        List<Object> adEventHandlers = new ArrayList<>();
        adEventHandlers.add("");
        adEventHandlers.add(156594);
        adEventHandlers.add("admob");
        adEventHandlers.add("");

        CategoryAdListener adListener = new CategoryAdListener(this);

        // The loader is kept in a field so onDestroy can destroy it.
        adLoader = new AdLoader(adListener, getContext(), adEventHandlers);
    }

    /**
     * Each call queues a new FetchCategoryTask on the shared image executor instead of running it
     * on the calling thread.
     */
    final void loadCategories() {
        ThreadPools.getInstance().getImageExecutor().execute(new FetchCategoryTask(this));
    }

    /**
     * Stops when the fragment has no activity; otherwise the UI update is deferred to the handler
     * instead of running on the fetch thread.
     */
    public final void onLoadFinished(boolean success, boolean noMoreData) {
        if (getActivity() == null) {
            return;
        }

        handler.post(new UpdateCategoryTask(this, success, noMoreData));
    }

    @Override
    public final void onItemClick(Wallpaper wallpaper) {
        Activity activity = getActivity();
        WallpaperPreviewDialog.showPreviewDialog(activity, wallpaper);
    }

    /**
     * Puts the error row back into an animating state before fetching again: its animation is
     * cancelled, a Lottie composition is parsed with LottieLoadListener receiving the result for
     * the adapter, and the message is hidden. The fetch is started even when no error row is
     * bound.
     */
    @Override
    public final void onRetry() {
        if (adapter.loadErrorHolder != null) {
            adapter.loadErrorHolder.animationView.cancelAnimation();
            com.airbnb.lottie.LottieComposition.Factory
                    .fromJsonString(IoUtils.loadJson(""), new LottieLoadListener(adapter));
            adapter.loadErrorHolder.messageView.setVisibility(View.GONE);
        }
        loadCategories();
    }

    static void parseCategories(WallpaperCategoryFragment fragment, String json) {
        // Empty text or "[]" skips parsing and is reported as a successful load with no more data.
        if (!TextUtils.isEmpty(json) && !json.equals("[]")) {
            try {
                JSONArray array = new JSONArray(json);
                WallpaperCategoryAdapter adapter = fragment.adapter;
                // Drop a leading load-error row before appending the new page
                synchronized (adapter.categories) {
                    // A viewType 6 row left by a failed load is dropped, so new entries begin at
                    // position 0; this removal happens only on API 21 and above.
                    if (Build.VERSION.SDK_INT >= 21 && !adapter.categories.isEmpty() && adapter.categories.get(0).viewType == 6) {
                        adapter.categories.remove(0);
                    }
                }
                List<Wallpaper> list = new ArrayList<>();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Each element is serialized back to text and decoded on its own, and every
                // decoded entry is forced to viewType 2, whatever the JSON carried.
                for (int i = 0; i < array.length(); i++) {
                    Wallpaper category = gson.fromJson(array.get(i).toString(), Wallpaper.class);
                    category.viewType = 2;
                    list.add(category);
                }
                // Insert a card row after the first six categories
                if (list.size() > 6 && AdConfig.shouldShowAd()) {
                    Wallpaper card = new Wallpaper();
                    card.viewType = 5;
                    list.add(6, card);
                }
                WallpaperCategoryAdapter target = fragment.adapter;
                synchronized (target.categories) {
                    target.categories.addAll(list);
                }
                // Success is reported before page is incremented; both happen on the calling
                // thread, while the posted update runs later on the handler.
                fragment.onLoadFinished(true, false);
                fragment.page++;
                return;
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                fragment.onLoadFinished(false, false);
                return;
            }
        }
        fragment.onLoadFinished(true, true);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.j4;
    }

    /**
     * Removing every pending callback keeps a posted UpdateCategoryTask from running after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        handler.removeCallbacksAndMessages(null);

        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
