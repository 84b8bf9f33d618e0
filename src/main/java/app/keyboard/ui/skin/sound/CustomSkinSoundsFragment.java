/*
 * Shows a paged grid of keyboard sounds, lets the user pick one, and passes the chosen sound file
 * to a SoundChangeListener. loadData builds the adapter and the grid and wires the refresh and
 * load-more listeners. Those listeners call fetchSounds, which runs FetchSoundsTask on a pool
 * thread. Its SoundsCallback appends each parsed page and reports back through onLoadFinished,
 * which hands UI updates to UpdateListTask on the main thread. A click either selects a file
 * already stored under the root "sound" directory or downloads it through a dialog, and
 * DownloadCallback reports the result.
 */
package app.keyboard.ui.skin.sound;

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

public class CustomSkinSoundsFragment extends BaseFragment implements
        SoundAdapter.SoundClickListener {
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds press animations; loadData gives this same list to the adapter, so onDestroyView can
     * cancel whatever the touch handlers added to it.
     */
    public List<Animation> items;
    SoundAdapter adapter;
    SoundChangeListener changeListener;
    /**
     * Page number used in the request URL; it starts at 1, and SoundsCallback increments it on the
     * main thread after each parsed page.
     */
    int page = 1;
    private CustomSkinDownloadDialog downloadDialog;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_custom_skin_sounds;
    }

    @Override
    protected final void initViews() {
        items = new ArrayList<>();
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    protected final void loadData(boolean isVisible) {
        super.loadData(isVisible);

        if (!isVisible) {
            return;
        }
        if (!dataLoaded) {
            dataLoaded = true;
        }
        refreshLayout.h();
        refreshLayout.g();
        refreshLayout.a(new RefreshListener(this));
        refreshLayout.a(new LoadMoreListener(this));
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // The 360 spans match the 360-unit design width; SoundSpanSizeLookup splits each row of
        // five into 77, 71, 71, 71 and 70 spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 360);
        gridLayoutManager.setSpanSizeLookup(new SoundSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        RequestManager glideRequestManager = Glide.with(this);
        recyclerView.addOnScrollListener(new PauseOnFling(glideRequestManager));
        adapter = new SoundAdapter(getActivity(), glideRequestManager);
        adapter.animations = items;
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.j();
    }

    public void setChangeListener(SoundChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public final void fetchSounds() {
        ThreadPools.getInstance().getImageExecutor().execute(new FetchSoundsTask(this));
    }

    /**
     * Returns early when the fragment is detached. Note the argument order: hasMore becomes
     * UpdateListTask's refresh flag and isSuccess its enableLoadMore flag, so a parsed page (true,
     * false) adds a trailing load-more item and passes true to refreshLayout.b.
     */
    public final void onLoadFinished(boolean isSuccess, boolean hasMore) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new UpdateListTask(this, hasMore, isSuccess));
    }

    @Override
    public final void onItemClick(Sound sound, int position) {
        if (getActivity() != null && getActivity() instanceof CustomSkinActivity) {
            ((CustomSkinActivity) getActivity()).favourIds.put(3, sound.soundId);
        }
        // The default item has no sound file of its own
        if (sound.type == 6) {
            adapter.setSelectedPosition(position);
            if (changeListener != null) {
                changeListener.onSoundReady(null);
            }
            return;
        }
        int id = sound.soundId;
        // Downloaded sounds are cached as root/sound/<soundId>; a hit selects the item at once and
        // passes the file on without any network call.
        File file = new File(StorageDirs.getRootDir(), "sound");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, String.valueOf(id));
        if (file.exists()) {
            adapter.setSelectedPosition(position);
            if (changeListener != null) {
                changeListener.onSoundReady(file);
            }
            return;
        }
        // The callback keeps the target file and position, so selection and listener updates wait
        // until the dialog reports a result.
        downloadDialog = new CustomSkinDownloadDialog(
                getActivity(),
                sound.imageUrl,
                new DownloadCallback(this, file, position));

        // Any exception from starting the download or showing the dialog is only printed, and the
        // selection does not change.
        try {
            DownloadService.downloadCustomSkin(getActivity(),
                    sound.downloadUrl, sound.soundId);
            downloadDialog.show();
            DownloadService.downloadStatistics(getActivity(),
                    "https://www.skins.example/api/v3/voices/" + sound.soundId + "/download/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRetryClick() {
        adapter.removeLoadingItem();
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

    /**
     * Cancels the recorded press animations and drops the dialog so that it does not outlive the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnimatorUtils.cancelAnimations(items);
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = null;
        }
    }

    public interface SoundChangeListener {
        void onSoundReady(File file);
    }
}
