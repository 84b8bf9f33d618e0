/*
 * Shows a grid of keyboard effects fetched page by page from a web API and lets the user pick one,
 * downloading it first when it is not yet stored. loadData wires the refresh layout listeners, a
 * 360-span grid and an EffectAdapter whose taps come back to onItemClick. RefreshListener and
 * LoadMoreListener call fetchEffects, which runs FetchEffectsTask off the UI thread. Its
 * EffectsCallback appends parsed items and calls finishLoading, which posts ShowResultTask to the
 * UI thread. The page counter, the adapter and the animations list are shared with these helper
 * classes, and a chosen effect reaches the host through OnEffectReadyListener.
 */
package app.keyboard.ui.skin.effect;

import android.support.v4.app.FragmentActivity;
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
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomSkinEffectFragment extends BaseFragment
        implements EffectAdapter.ClickListener {

    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, starting at 1. EffectsCallback increments it on the main thread after
     * each fully parsed page, and LoadMoreListener only fetches while it is still 1.
     */
    int page = 1;
    EffectAdapter adapter;

    /**
     * Receives the chosen effect folder, or null for the built-in item. It may be null itself, so
     * every caller checks it first.
     */
    OnEffectReadyListener changeListener;

    private CustomSkinDownloadDialog downloadDialog;
    /**
     * Press animations collected by the tile touch handlers through the adapter. The same list is
     * shared by reference with the adapter and cancelled in onDestroy.
     */
    private List<Animation> animations;

    @Override
    protected final int getLayoutId() {
        return R.layout.bu;
    }

    @Override
    protected final void initViews() {
        // Created here because loadData hands this same list to the adapter.
        animations = new ArrayList<>();
        refreshLayout = rootView.findViewById(R.id.yi);
    }

    @Override
    protected final void loadData(boolean visible) {
        super.loadData(visible);
        // Nothing is set up while the fragment is hidden. Each visible call builds the listeners,
        // layout manager and adapter again.
        if (!visible) {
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
        // 360 spans so that edge and inner columns can get different widths
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 360);
        // EdgeSpanSizeLookup splits each row of six cells into 62 + 59 + 59 + 59 + 59 + 62 = 360
        // spans.
        lm.setSpanSizeLookup(new EdgeSpanSizeLookup(this));
        recyclerView.setLayoutManager(lm);

        RequestManager glideRequestManager = Glide.with(getActivity());
        // PauseOnFling gets the same Glide manager that the adapter loads thumbnails with.
        recyclerView.addOnScrollListener(new PauseOnFling(glideRequestManager));

        adapter = new EffectAdapter(getActivity(), glideRequestManager);
        adapter.setClickListener(this);
        // The adapter's touch handlers add to this list, so onDestroy can cancel the animations
        // they started.
        adapter.animations = animations;
        recyclerView.setAdapter(adapter);
        refreshLayout.j();
    }

    public final void fetchEffects() {
        // The task reads page when it runs, so the request targets whatever page is current at
        // that moment.
        ThreadPools.getInstance().getImageExecutor().execute(new FetchEffectsTask(this));
    }

    /**
     * Called from EffectsCallback on an OkHttp thread, and success and end are passed on to
     * ShowResultTask. A detached fragment has no activity, so the result is dropped.
     */
    public final void finishLoading(boolean success, boolean end) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new ShowResultTask(this, success, end));
    }

    @Override
    public final void onItemClick(EffectItem item, int position) {
        if (getActivity() != null && getActivity() instanceof CustomSkinActivity) {
            ((CustomSkinActivity) getActivity()).favourIds.put(4, item.id);
        }

        // The built-in local item has no folder. It is selected at once and reported as null.
        if (item.viewType == EffectAdapter.VIEW_TYPE_LOCAL) {
            adapter.setSelectedIndex(position);
            if (changeListener != null) {
                changeListener.onEffectReady(null);
            }
            return;
        }

        int id = item.id;
        // Downloaded effects live in effect/<id> under the base folder. An existing folder means
        // the effect is already on disk and is used without downloading.
        File dir = StorageDirs.getBaseDir();
        dir = new File(dir, "effect");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File themeDir = new File(dir, String.valueOf(id));
        if (themeDir.exists()) {
            adapter.setSelectedIndex(position);
            if (changeListener != null) {
                changeListener.onEffectReady(themeDir);
            }
            return;
        }

        FragmentActivity activity = getActivity();
        // Selecting the tile and calling the listener are left to DownloadCallback, which gets the
        // target folder and the tile position.
        downloadDialog = new CustomSkinDownloadDialog(activity, item.gridImage,
                new DownloadCallback(this, themeDir, position));

        // The download starts before the dialog is shown. Any exception here is only printed, and
        // one thrown by the download call leaves the dialog unshown.
        try {
            DownloadService.downloadCustomSkin(getActivity(), item.downloadUrl, item.id);
            downloadDialog.show();
            DownloadService.downloadStatistics(getActivity(),
                    "https://www.skins.example/api/v2/effects/" + item.id + "/download/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReload() {
        // A footer tap removes the footer item before the refresh layout call.
        adapter.removeFooter();
        refreshLayout.k();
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
    public void onDestroy() {
        super.onDestroy();
        // Stops press animations still running on tiles, then dismisses a dialog left open so it
        // is not kept after the fragment.
        AnimatorUtils.cancelAnimations(animations);
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = null;
        }
    }

    public interface OnEffectReadyListener {
        void onEffectReady(File themeDir);
    }

    public void setChangeListener(OnEffectReadyListener changeListener) {
        this.changeListener = changeListener;
    }
}
