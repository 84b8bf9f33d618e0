/*
 * Shows a hue seek bar above a paged grid of fonts and links both to a FontListener owned by the
 * host. FontListFetcher runs on an image-executor thread and FontListCallback parses the page.
 * onLoadResult then passes the outcome to FontListUpdater on the UI thread, which refreshes the
 * adapter. The page counter, adapter, refresh layout and listener are package-visible fields that
 * those helper classes read and change. refreshLayout comes from initViews and the adapter from
 * loadData, so both must have run before a fetch or a tap arrives.
 */
package app.keyboard.ui.skin.font;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.SeekBarUtils;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThemeColors;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.view.seekbar.FixCrashSeekBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomSkinFontsFragment extends BaseFragment
        implements FontAdapter.ItemClickListener {

    SmartRefreshLayout refreshLayout;
    FontAdapter adapter;

    /**
     * Receives font choices, downloaded files and hue colors. Every call site checks it for null,
     * so the fragment still works without one.
     */
    FontListener listener;
    /**
     * Page number that FontListFetcher requests, starting at 1; only FontListCallback advances it.
     */
    int page = 1;

    /**
     * Press animations from every tile handler, shared with the adapter and cancelled in
     * onDestroyView.
     */
    private List<Animation> animations;
    private CustomSkinDownloadDialog downloadDialog;

    @Override
    protected final int getLayoutId() {
        return R.layout.c5;
    }

    @Override
    protected final void initViews() {
        animations = new ArrayList<>();
        refreshLayout = rootView.findViewById(R.id.yi);
    }

    @Override
    protected final void loadData(boolean visible) {
        super.loadData(visible);
        // Nothing is built while hidden; each visible call rebuilds the seek bar, grid and adapter
        // below.
        if (!visible) return;

        if (!dataLoaded) {
            dataLoaded = true;
        }

        // Starts from the stored hue when hosted by CustomSkinActivity, otherwise from 0.
        int hueIndex = 0;
        FragmentActivity activity = getActivity();
        if (activity instanceof CustomSkinActivity) {
            hueIndex = ((CustomSkinActivity) activity).skinParams.colors.hueIndex;
        }

        FixCrashSeekBar hueSeekBar = rootView.findViewById(
                R.id.kr);
        // The track is a horizontal gradient through the palette, screen width minus 6dp wide and
        // 8dp tall. A corner radius of half the height rounds the ends, e.g. 16px tall gives
        // radius 8.
        GradientDrawable progressDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, ThemeColors.colorPalette);
        progressDrawable.setShape(GradientDrawable.RECTANGLE);
        progressDrawable.setSize(ScreenUtils.getScreenWidth(getActivity()) -
                ScreenUtils.dpToPx(getActivity(), 6F), ScreenUtils.dpToPx(getActivity(), 8F));
        progressDrawable.setCornerRadius(progressDrawable.getIntrinsicHeight() / 2);
        // Every thumb state is a 20dp by 3dp bar that differs only in fill: translucent white when
        // pressed, white normally, translucent black when disabled.
        int width = ScreenUtils.dpToPx(getActivity(), 20F);
        int height = ScreenUtils.dpToPx(getActivity(), 3F);
        SeekBarUtils.ThumbStateDrawable builder = new SeekBarUtils.ThumbStateDrawable();
        GradientDrawable thumbDrawable = new GradientDrawable();
        thumbDrawable.setColor(0xBBFFFFFF);
        LayerDrawable layerDrawable = SeekBarUtils.createThumbDrawable(thumbDrawable, width, height);
        builder.addState(SeekBarUtils.State.STATE_PRESSED, layerDrawable);
        thumbDrawable = new GradientDrawable();
        thumbDrawable.setColor(0xFFFFFFFF);
        layerDrawable = SeekBarUtils.createThumbDrawable(thumbDrawable, width, height);
        builder.addState(SeekBarUtils.State.STATE_NORMAL, layerDrawable);
        thumbDrawable = new GradientDrawable();
        thumbDrawable.setColor(0x99000000);
        layerDrawable = SeekBarUtils.createThumbDrawable(thumbDrawable, width, height);
        builder.addState(SeekBarUtils.State.STATE_DISABLED, layerDrawable);
        hueSeekBar.setThumb(builder);
        hueSeekBar.setBarHeight(progressDrawable.getIntrinsicHeight());
        hueSeekBar.setBgDrawable(progressDrawable);
        // A transparent progress layer leaves only the gradient visible, so the bar shows a hue
        // rather than a fill level.
        hueSeekBar.setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        hueSeekBar.setMaxProgress(359);
        // colorToPosition's result is scaled by getMax()/8; with a max of 359, a position of 4
        // gives round(179.5) = 180.
        float progress = ThemeColors.colorToPosition(hueIndex);
        hueSeekBar.setProgress(Math.round(hueSeekBar.getMax() / 8F * progress));
        hueSeekBar.setOnProgressChangeListener(new SeekBarListener(this));
        hueSeekBar.postInvalidate();

        refreshLayout.h();
        refreshLayout.g();
        refreshLayout.a(new RefreshListener(this));
        refreshLayout.a(new LoadMoreListener(this));

        RecyclerView fontsView = rootView.findViewById(R.id.vf);
        // 360 spans per row, split into six columns by FontSpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 360);
        layoutManager.setSpanSizeLookup(new FontSpanSizeLookup(this));
        fontsView.setLayoutManager(layoutManager);
        RequestManager requestManager = Glide.with(getActivity());
        fontsView.addOnScrollListener(new PauseOnFling(requestManager));

        adapter = new FontAdapter(getActivity(), requestManager);
        adapter.setClickListener(this);
        // Shared by reference, so tile handlers add to the same list this fragment cancels.
        adapter.animations = animations;
        fontsView.setAdapter(adapter);
        refreshLayout.j();
    }

    public final void loadFonts() {
        // The request is enqueued from this background thread; results come back through
        // onLoadResult.
        ThreadPools.getInstance().getImageExecutor().execute(new FontListFetcher(this));
    }

    /**
     * Called from network and executor threads. It drops the result when the fragment is no longer
     * attached, otherwise it runs FontListUpdater on the UI thread with the flags in the order
     * complete, success.
     */
    public final void onLoadResult(final boolean success, final boolean complete) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new FontListUpdater(this, complete, success));
    }

    public void setChangeListener(FontListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(FontInfo item, int position) {
        if (listener != null) {
            listener.onFontSelected(item);
        }
        adapter.setSelectedPosition(position);
    }

    @Override
    public final void onItemDownload(FontInfo item, final int position) {
        if (getActivity() != null && getActivity() instanceof CustomSkinActivity) {
            ((CustomSkinActivity) getActivity()).favourIds.put(2,
                    item.fontId);
        }

        // check if font downloaded
        int fontId = item.fontId;
        // A font lives at <root>/font/<fontId>. An existing file is selected and reported at once,
        // skipping the dialog and the download.
        File dictRootDir = StorageDirs.getRootDir();
        final File fontDir = new File(dictRootDir, "font");
        if (!fontDir.exists()) {
            fontDir.mkdirs();
        }
        File dictFile = new File(fontDir, String.valueOf(fontId));
        if (dictFile.exists()) {
            adapter.setSelectedPosition(position);
            if (listener != null) {
                listener.onFontDownloaded(dictFile);
            }
            return;
        }

        // For a fresh download, selection and reporting happen later in DownloadCallback, which
        // captures the target file and position here.
        downloadDialog = new CustomSkinDownloadDialog(getActivity(),
                item.previewUrl, new DownloadCallback(this, dictFile, position));

        // Any exception is only printed; if the download call throws, the dialog is not shown and
        // no statistics request is sent.
        try {
            DownloadService.downloadCustomSkin(getActivity(), item.downloadUrl,
                    item.fontId);
            downloadDialog.show();
            DownloadService.downloadStatistics(getActivity(),
                    "https://www.skins.example/api/v2/fonts/" + item.fontId + "/download/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRetry() {
        // Drops the trailing FONT_ADD tile before the layout call that follows.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every press animation gathered by the tile handlers and closes the download
        // dialog, so neither is left running over a destroyed view.
        AnimatorUtils.cancelAnimations(animations);
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = null;
        }
    }

    public interface FontListener {
        /**
         * Receives the color picked on the hue bar, as computed by SeekBarListener.
         */
        void onSizeChanged(int color);

        void onFontSelected(FontInfo info);

        /**
         * Gets a font file under <root>/font: either one already present or one just renamed into
         * place.
         */
        void onFontDownloaded(File path);
    }
}
