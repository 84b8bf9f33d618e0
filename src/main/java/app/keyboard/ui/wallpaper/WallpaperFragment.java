/*
 * Hosts the main wallpaper list in a vertical RecyclerView backed by WallpaperAdapter, which is
 * built when the fragment becomes visible. FetchWallpapersTask runs on the image executor,
 * parseWallpapers decodes the JSON into type 2 rows appended under synchronization, and
 * onLoadFinished posts UpdateWallpaperTask to the fragment's handler. The fragment is also the
 * adapter's WallpaperListener: it opens WallpaperCategoryActivity with the full category list or
 * shows a preview dialog. It starts and stops the banner's auto scroll on visibility, resume and
 * pause.
 */
package app.keyboard.ui.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class WallpaperFragment
        extends BaseFragment
        implements WallpaperAdapter.WallpaperListener {
    WallpaperAdapter adapter;
    /**
     * Set in initViews by casting the host activity, so that activity must implement StateListener
     * or the cast throws.
     */
    StateListener callback;
    Handler handler = new Handler();

    /**
     * Static entry point for reporting a failed fetch; it does the same as onLoadFinished(false).
     */
    static void onLoadFailed(WallpaperFragment fragment) {
        fragment.onLoadFinished(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility hints can arrive before loadData has built the adapter or before any banner
        // has been bound, hence both null checks.
        if (adapter != null && adapter.autoScrollPager != null) {
            if (isVisibleToUser) {
                adapter.autoScrollPager.startAutoScroll();
            } else {
                adapter.autoScrollPager.stopAutoScroll();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected final void initViews() {
        callback = (StateListener) getActivity();
    }

    @Override
    protected final void loadData(boolean visibleToUser) {
        if (!visibleToUser) {
            return;
        }

        if (!dataLoaded) {
            dataLoaded = true;
        }

        // A RequestManager from Glide.with(this) ties its image requests to this fragment's
        // lifecycle, and it is shared by the adapter and the fling listener.
        final RequestManager glideManager = Glide.with(this);

        adapter = new WallpaperAdapter(getActivity(), glideManager, this);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.vf);

        recyclerView.addOnScrollListener(new PauseOnFling(glideManager));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new WallpaperScrollListener(this));

        loadWallpapers();
    }

    private void loadWallpapers() {
        ThreadPools.getInstance().getImageExecutor().execute(new FetchWallpapersTask(this));
    }

    /**
     * Stops when the fragment has no activity; otherwise the UI update runs later on the handler
     * instead of on the fetch thread.
     */
    final void onLoadFinished(boolean success) {
        if (getActivity() == null) {
            return;
        }

        handler.post(new UpdateWallpaperTask(this, success));
    }

    @Override
    public final void onCategoryClick(Wallpaper clicked) {
        Intent intent = new Intent(getActivity(), WallpaperCategoryActivity.class);

        final List<Wallpaper> wallpapers = new ArrayList<>();

        // Only type 2 rows are collected, in list order, and the index counts only those rows:
        // with rows [title, pager, A, B], a click on B sends index 1. If no row matches the
        // clicked id, the id and index extras are left out; if several match, the last one wins
        // because putExtra overwrites.
        for (WallpaperPageData wallpaperPageData : adapter.items) {
            if (wallpaperPageData.type == 2) {

                Wallpaper wallpaper = wallpaperPageData.selected;
                wallpapers.add(wallpaper);

                if (clicked.id == wallpaper.id) {
                    intent.putExtra("wallpaper_category_current_id", wallpaper.id);
                    intent.putExtra("wallpaper_category_current_index", wallpapers.size() - 1);
                }
            }
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The whole collected list goes into the extra as JSON, which WallpaperCategoryActivity
        // decodes back into its tabs.
        intent.putExtra("wallpaper_category_list_text",
                gson.toJson(wallpapers, new WallpaperListToken(this).getType()));

        // Starts the category screen in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        callback.onOpen();
    }

    @Override
    public final void onWallpaperClick(Wallpaper wallpaper) {
        Activity activity = getActivity();
        WallpaperPreviewDialog.showPreviewDialog(activity, wallpaper);
    }

    @Override
    public final void onRetry() {
        // A bound error row is switched to its loading look first, and the fetch starts again
        // either way.
        if (adapter.loadErrorHolder != null) {
            adapter.loadErrorHolder.showLoading();
        }
        loadWallpapers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing every pending callback keeps a posted UpdateWallpaperTask from running after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null && adapter.autoScrollPager != null) {
            adapter.autoScrollPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null && adapter.autoScrollPager != null) {
            adapter.autoScrollPager.stopAutoScroll();
        }
    }

    /**
     * Gson returns null for empty input, which counts as a failure; an empty JSON array gives an
     * empty list, which adds no rows but still reports success.
     */
    static void parseWallpapers(WallpaperFragment fragment, String json) {
        try {
            List<Wallpaper> list = new com.google.gson.Gson().fromJson(json, new WallpaperTypeToken(fragment).getType());
            if (list == null) {
                fragment.onLoadFinished(false);
                return;
            }
            WallpaperAdapter adapter = fragment.adapter;
            // The leading type 6 row is removed only on API 21 and above, and loadErrorHolder is
            // cleared with it so onRetry no longer drives a holder that is not shown.
            if (Build.VERSION.SDK_INT >= 21) {
                // Remove a leading placeholder row before appending
                synchronized (adapter.items) {
                    if (!adapter.items.isEmpty() && adapter.items.get(0).type == 6) {
                        adapter.items.remove(0);
                        adapter.loadErrorHolder = null;
                    }
                }
            }
            // Each wallpaper becomes its own type 2 row with selected set, and the lock is taken
            // for each row, so another thread can see a page only partly appended.
            for (Wallpaper wallpaper : list) {
                WallpaperPageData pageData = new WallpaperPageData();
                pageData.type = 2;
                pageData.selected = wallpaper;
                WallpaperAdapter target = fragment.adapter;
                synchronized (target.items) {
                    target.items.add(pageData);
                }
            }
            fragment.onLoadFinished(true);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            fragment.onLoadFinished(false);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.j5;
    }
}
