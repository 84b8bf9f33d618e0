/*
 * Hosts the background grid: on first visibility it wires the refresh layout's refresh and
 * load-more listeners, a 360-span grid, Glide and the adapter, then calls the refresh layout's
 * j(). Fetches run as BackgroundFetchTask, their callback appends items, and postListUpdate sends
 * each outcome to ListUpdateTask on the UI thread. Taps come back through the AdapterListener
 * methods: a background already stored locally is applied at once, otherwise a download dialog and
 * download are started. The page counter is shared with the fetch, the callback and the listeners,
 * and the animation list with the adapter's touch listeners.
 */
package app.keyboard.ui.skin.background;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;
import app.keyboard.ui.skin.CustomSkinActivity;
import app.keyboard.ui.skin.CustomSkinDownloadDialog;

import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.ImagePickUtils;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomSkinBgFragment extends BaseFragment implements BackgroundAdapter.AdapterListener {

    private CustomSkinDownloadDialog downloadDialog;
    /**
     * Receives clear and downloaded-file events; while it is null those events are dropped.
     */
    public BackgroundCallback callback;
    SmartRefreshLayout refreshLayout;
    BackgroundAdapter adapter;
    private List<Animation> animations;
    /**
     * Next page to request, starting at 1; the response callback raises it after each parsed page,
     * and LoadMoreListener only fetches while it is still 1.
     */
    int page = 1;

    @Override
    protected final int getLayoutId() {
        return R.layout.bu;
    }

    @Override
    protected final void initViews() {
        animations = new ArrayList<>();
        refreshLayout = rootView.findViewById(R.id.yi);
    }

    @Override
    protected final void loadData(boolean firstVisibleToUser) {
        super.loadData(firstVisibleToUser);
        // Setup runs only for the first-visible call, so views and listeners are wired once per
        // that event.
        if (!firstVisibleToUser) {
            return;
        }
        if (!dataLoaded) {
            dataLoaded = true;
        }
        refreshLayout.h();
        refreshLayout.g();
        refreshLayout.a(new RefreshListener(this));
        refreshLayout.a(new LoadMoreListener(this));
        RecyclerView recyclerView = rootView.findViewById(R.id.vf);
        // Each cell's span count from SkinSpanSizeLookup is a share of these 360 spans; six cells
        // of 62, 59, 59, 59, 59 and 62 fill a row exactly.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),360);
        gridLayoutManager.setSpanSizeLookup(new SkinSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        RequestManager requestManager = Glide.with(getActivity());
        recyclerView.addOnScrollListener(new PauseOnFling(requestManager));
        adapter = new BackgroundAdapter(getActivity(), requestManager);
        adapter.setClickListener(this);
        // The adapter's touch listeners add to this same list, which onDestroyView cancels.
        adapter.animations = animations;
        recyclerView.setAdapter(adapter);
        refreshLayout.j();
    }

    public final void fetchBackgrounds() {
        ThreadPools.getInstance().getImageExecutor().execute(new BackgroundFetchTask(this));
    }

    /**
     * ListUpdateTask takes hasMore before reset, so the arguments swap order here. Calls made
     * after the fragment is detached are dropped, as there is no activity to run them on.
     */
    public final void postListUpdate(boolean reset, boolean hasMore) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new ListUpdateTask(this, hasMore, reset));
    }

    @Override
    public final void onBackgroundSelected(BackgroundItem item, int position) {
        if (getActivity() != null && getActivity() instanceof CustomSkinActivity) {
            CustomSkinActivity skinActivity = (CustomSkinActivity) getActivity();
            skinActivity.favourIds.put(0, item.backgroundId);
        }
        int backgroundId = item.backgroundId;
        // Downloads live in a background folder under the base dir, one file named after each
        // background id, so an existing file for id 42 is simply reused.
        File dir = new File(StorageDirs.getBaseDir(),"background");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, String.valueOf(backgroundId));
        if (file.exists()) {
            adapter.setSelectedPosition(position);
            if (callback != null) {
                callback.onBackgroundDownloaded(file);
            }
            return;
        }
        // The selection is not changed here; the target file and position go to
        // BgSkinDownloadCallback along with the dialog.
        downloadDialog = new CustomSkinDownloadDialog(getActivity(), item.gridImageUrl, new BgSkinDownloadCallback(this, file, position));
        try {
            // If starting the download throws, the dialog is not shown and the error is only
            // logged.
            DownloadService.downloadCustomSkin(getActivity(), item.downloadUrl, item.backgroundId);
            downloadDialog.show();
            DownloadService.downloadStatistics(getActivity(), "https://www.skins.example/api/v2/backgrounds/" + item.backgroundId + "/download/");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public final void onClearClick() {
        if (callback != null) {
            callback.onClearBackground();
        }
    }

    @Override
    public final void onRefreshClick() {
        // The trailing refresh cell is removed first, as RefreshListener also does before it
        // fetches.
        adapter.removeFooter();
        refreshLayout.k();
    }

    @Override
    public final void onGalleryClick() {
        ImagePickUtils.pickFromGallery(getActivity());
    }

    @Override
    public final void onUploadClick() {
        ImagePickUtils.pickForUpload(getActivity());
    }

    public interface BackgroundCallback {
        void onClearBackground();
        void onBackgroundDownloaded(File file);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every press animation the touch listeners collected and dismisses the dialog so
        // it does not stay on screen past the view.
        AnimatorUtils.cancelAnimations(animations);
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = null;
        }
    }
}
