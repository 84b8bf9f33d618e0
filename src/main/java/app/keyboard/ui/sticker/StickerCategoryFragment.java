/*
 * Lists the stickers of one category in a paged RecyclerView and runs the download dialog opened
 * from a list item. loadData reads the category arguments once the page is visible and wires the
 * refresh layout and the list, and fetchStickers runs FetchStickersTask on the image executor.
 * onStickersLoaded turns a JSON array response into adapter items, advances page and reports back
 * through applyStickers, which posts ApplyStickersRunnable to handler. onStatsClick opens a
 * StickerDialog for one sticker id and either completes it at once from the cache or starts
 * DownloadService. onMessageEvent later completes the dialog when a PositionEvent carries that id.
 */
package app.keyboard.ui.sticker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.listener.event.PositionEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.AdConfig;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class StickerCategoryFragment extends BaseFragment implements StickerCategoryAdapter.StickerClickListener {

    /**
     * Next page to request. It starts at 1, and onStickersLoaded increments it only after a
     * non-empty page has been added, so an empty or failed response leaves it unchanged.
     */
    int page = 1;
    /**
     * Receives ApplyStickersRunnable from applyStickers; onDestroy clears everything queued on it,
     * so nothing posted runs after the fragment is gone.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new StickerCategoryHandler(this);
    /**
     * Read from the arguments in loadData; it also picks the placeholder image for the top bar.
     */
    int categoryId;

    SmartRefreshLayout refreshLayout;
    StickerCategoryAdapter adapter;
    StateListener stateListener;
    StickerDialog dialog;
    /**
     * Id of the sticker whose dialog onStatsClick opened last; onMessageEvent compares incoming
     * PositionEvent values against it.
     */
    int dialogStickerId;
    private AdLoader adLoader;
    private AdCallback adCallback;

    @Override
    protected final int getLayoutId() {
        return R.layout.hx;
    }

    /**
     * Runs only when the page is visible and has arguments. It uses rootView and refreshLayout, so
     * initViews must already have run.
     */
    @Override
    protected final void loadData(boolean isVisibleToUser) {

        if (!isVisibleToUser) {
            return;
        }

        // dataLoaded is set before the argument check, so it becomes true even when the bundle is
        // null and nothing is shown.
        if (!dataLoaded) {
            dataLoaded = true;
        }

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        categoryId = getArguments().getInt("sticker_category_id");
        ((TextView) rootView.findViewById(R.id.eh)).setText(bundle.getString("sticker_category_name"));

        String topBarImageUrl = bundle.getString("sticker_category_top_bar_img_url");

        Glide.with(getActivity()).load(topBarImageUrl)
                .apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(getActivity(), categoryId)))
                .into(((ImageView) rootView.findViewById(R.id.a2_)));

        // The refresh callback runs fetchStickers; LoadMoreListener receives this fragment as
        // well.
        refreshLayout.a((com.scwang.smartrefresh.layout.b.b_2) () -> fetchStickers());
        refreshLayout.a(new LoadMoreListener(this));

        RecyclerView recyclerView = rootView.findViewById(R.id.vf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new StickerCategoryScrollListener(this));

        // One RequestManager bound to this fragment is shared by PauseOnFling and the adapter, so
        // both act on the same image requests and follow the fragment's lifecycle.
        RequestManager requestManager = Glide.with(this);
        recyclerView.addOnScrollListener(new PauseOnFling(requestManager));

        adapter = new StickerCategoryAdapter(getActivity(), requestManager);
        // Routes onImagesClick and onStatsClick from list items back to this fragment.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        refreshLayout.j();

        // AdLoader gets this four-entry list together with the callback. The callback is kept in a
        // field, and the loader is destroyed in onDestroy.
        ArrayList adUnitIds = new ArrayList<>();
        adUnitIds.add("");
        adUnitIds.add(Integer.valueOf(0)); // ad placement id placeholder
        adUnitIds.add("admob");
        adUnitIds.add("");
        adCallback = new StickerCategoryAdListener(this);
        adLoader = new AdLoader(adCallback, getContext(), adUnitIds);
    }

    @Override
    public void onStart() {
        super.onStart();
        // adapter is null until loadData has run and bannerPager may not exist yet, so both are
        // checked; auto scroll runs only between onStart and onStop.
        if (adapter != null && adapter.bannerPager != null) {
            adapter.bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null && adapter.bannerPager != null) {
            adapter.bannerPager.stopAutoScroll();
        }
    }

    /**
     * Returns at once, because the request runs on the shared image executor rather than on the
     * calling thread.
     */
    public final void fetchStickers() {
        ThreadPools.getInstance().getImageExecutor().execute(new FetchStickersTask(this));
    }

    /**
     * Does nothing once the fragment is detached. Otherwise the flags go to the handler, so a
     * caller on the executor thread never touches views itself; for example, an empty page arrives
     * as (true, true).
     */
    public final void applyStickers(boolean successful, boolean end) {
        if (getActivity() == null) {
            return;
        }
        handler.post(new ApplyStickersRunnable(this, successful, end));
    }

    @Override
    protected final void initViews() {
        // Registered here and unregistered in onDestroy, so PositionEvents reach onMessageEvent
        // between the two.
        EventBus.getDefault().register(this);

        // The hosting activity must implement StateListener, otherwise this cast throws
        // ClassCastException.
        stateListener = ((StateListener) getActivity());
        refreshLayout = rootView.findViewById(R.id.yi);
    }

    @Override
    public final void onRetryClick() {
        // 1 restart the footer loading animation
        StickerCategoryAdapter currentAdapter = adapter;
        // The error holder exists only after the adapter has shown it. Its animation is cancelled,
        // a new composition is requested with LoopAnimationLoader as the listener, and the message
        // is hidden before the new fetch.
        if (currentAdapter.errorHolder != null) {
            currentAdapter.errorHolder.animationView.cancelAnimation();
            com.airbnb.lottie.LottieComposition.Factory
                    .fromJsonString(IoUtils.loadJson(""), new LoopAnimationLoader(currentAdapter));
            currentAdapter.errorHolder.messageView.setVisibility(View.GONE);
        }

        // 2 fetchStickers
        fetchStickers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The dialog is dismissed only if it is showing, and then the reference is dropped.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        // Drops any ApplyStickersRunnable still queued, since it would otherwise touch a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);

        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PositionEvent event) {
        if (event == null) {
            return;
        }

        int position = event.position;
        // Zero is ignored; any other value is treated as a sticker id.
        if (position == 0) {
            return;
        }

        // Completes the dialog only for the sticker it was opened for, and only once its cache
        // directory exists; for example, an event for id 12 while dialogStickerId is 7 is ignored.
        if (position == dialogStickerId && StickerFiles.getCacheStickerFile(event.position).isDirectory()) {
            if (dialog != null) {
                dialog.onDownloadComplete();
            }
        }
    }

    @Override
    public final void onImagesClick(StickerModel model, ImageView cover, ImageView imageView) {
        StickerFiles.openStickerDetail(getActivity(), model, cover, imageView);
    }

    @Override
    public final void onStatsClick(StickerModel model, ImageView iconView, TextView actionView) {
        // Each click builds a new dialog and overwrites dialogStickerId, so only the latest
        // sticker's download can complete a dialog.
        dialog = new StickerDialog(getActivity(), model.getIcon(), new DownloadCompleteCallback(this, model, iconView, actionView));
        dialogStickerId = model.getId();
        dialog.show();
        // A cached pack completes immediately. Otherwise DownloadService is started with the
        // model, and completion arrives later through onMessageEvent.
        if (StickerFiles.getCacheStickerFile(model.getId()).isDirectory()) {
            // The dialog's show animation has only just started here, so this records the finished
            // download and the hide phase waits until animationFinished is also true.
            dialog.onDownloadComplete();
        } else {
            Intent intent = new Intent(getActivity(), DownloadService.class);
            intent.putExtra("sticker_model", model);
            getActivity().startService(intent);
        }
    }

    /**
     * Takes the raw response for one page. An empty string or "[]" ends paging with
     * applyStickers(true, true); otherwise each array element is parsed with Gson into a type 4
     * item.
     */
    static void onStickersLoaded(StickerCategoryFragment fragment, String response) {
        if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
            try {
                JSONArray array = new JSONArray(response);
                fragment.adapter.removeLoadingItem();
                List<StickerItem> items = new ArrayList<>();
                Gson gson = new Gson();
                for (int index = 0; index < array.length(); index++) {
                    StickerModel model = gson.fromJson(array.get(index).toString(), StickerModel.class);
                    StickerItem item = new StickerItem();
                    item.sticker = model;
                    item.type = 4;
                    items.add(item);
                }
                // Only the first page gets one extra type 5 item at its end.
                if (fragment.page == 1) {
                    StickerItem item = new StickerItem();
                    item.type = 5;
                    items.add(item);
                }
                // an ad item goes right after the first sticker
                if (items.size() > 1 && AdConfig.shouldShowAd()) {
                    // Worked order for a first page of stickers A, B and C: A, B, C, 5, and after
                    // the insert A, 6, B, C, 5. A first page with a single sticker still has two
                    // items counting the type 5 entry, so it gets the ad too.
                    StickerItem item = new StickerItem();
                    item.type = 6;
                    items.add(1, item);
                }
                fragment.adapter.addItems(items);
                fragment.applyStickers(true, false);
                fragment.page++;
                return;
            } catch (Throwable throwable) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(throwable);
                return;
            }
        }
        fragment.applyStickers(true, true);
    }
}
