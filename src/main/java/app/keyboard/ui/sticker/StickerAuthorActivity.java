/*
 * Shows one sticker author's packs in a list whose pages are fetched by StickerAuthorLoadTask on a
 * background executor. The task's results come back through onLoadResponse or onLoadFailed, which
 * post the new list state to the main thread through the handler. Tapping a pack's stats opens a
 * StickerDialog. A pack already cached as a directory completes the dialog at once; any other pack
 * is downloaded by DownloadService, and a later PositionEvent carrying that pack's id completes
 * it. onDestroy undoes the setup: it unregisters from EventBus, dismisses the dialog, drops
 * pending posts and destroys the ad loader.
 */
package app.keyboard.ui.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.event.PositionEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An author's sticker packs (extras author_id, icon, name), ten per page: pull to refresh, load
 * more, and the same open and download flow as a category page.
 */
public class StickerAuthorActivity extends AppCompatActivity implements StickerCategoryAdapter.StickerClickListener {
    int authorId;
    /**
     * The next page to fetch. It starts at 1 and rises only after a non-empty page has been added,
     * so a failed or empty load leaves it unchanged (after the first good page, 1 becomes 2).
     */
    int pageIndex = 1;
    SmartRefreshLayout refreshLayout;
    StickerCategoryAdapter categoryAdapter;
    StickerDialog stickerDialog;
    /**
     * The id of the pack whose dialog was opened last. onMessageEvent ignores events for any other
     * id.
     */
    int dialogStickerId;
    /**
     * Built with no looper argument while the activity is being created, so it runs its posts on
     * the main thread.
     */
    final Handler handler = new Handler();
    private AdLoader adLoader;
    private AdCallback adCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_author);
        ActivityUtils.setupWindow(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // This is 0 when the extra is missing.
        authorId = intent.getIntExtra("author_id", 0);
        ((TextView) findViewById(R.id.sticker_author_name)).setText(intent.getStringExtra("name"));
        Glide.with(this).load(intent.getStringExtra("icon")).into((ImageView) findViewById(R.id.sticker_author_image));
        findViewById(R.id.k5).setOnClickListener(new StickerAuthorCloseListener(this));

        refreshLayout = findViewById(R.id.yi);
        refreshLayout.a(new StickerAuthorRefreshListener(this));
        refreshLayout.a((com.scwang.smartrefresh.layout.b.b_2) () -> refreshData());

        RecyclerView recyclerView = findViewById(R.id.vf);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new StickerCategoryAdapter(this, Glide.with(this));
        categoryAdapter.listener = this;
        recyclerView.setAdapter(categoryAdapter);

        refreshLayout.j();

        ArrayList adUnitIds = new ArrayList<>();
        adUnitIds.add("admob");
        adUnitIds.add("");
        adCallback = new StickerAdListener(this);
        adLoader = new AdLoader(adCallback, this, adUnitIds);
    }

    /**
     * Used for pull-to-refresh and retry. The load itself runs on the image executor, not on the
     * main thread.
     */
    final void refreshData() {
        ThreadPools.getInstance().getImageExecutor().execute(new StickerAuthorLoadTask(this));
    }

    /**
     * May be called off the main thread; the list is updated on it.
     */
    final void updateState(boolean successful, boolean end) {
        // Once the activity is finishing, no state is posted.
        if (isFinishing()) {
            return;
        }
        // The list is touched only inside this posted task, so callers on worker threads never
        // change the adapter directly.
        handler.post(new StickerAuthorUpdateTask(this, successful, end));
    }

    static void onLoadFailed(StickerAuthorActivity activity) {
        activity.updateState(false, false);
    }

    /**
     * An empty page ends the list; otherwise its packs are added and the next page is asked for
     * by the next load-more.
     */
    static void onLoadResponse(StickerAuthorActivity activity, String json) {
        // A null or empty response gives null models, which is handled like an empty page: a
        // successful load that ends the list.
        List<StickerModel> models = TextUtils.isEmpty(json) ? null
                : new Gson().<List<StickerModel>>fromJson(json, new StickerListTypeToken(activity).getType());
        if (models == null || models.isEmpty()) {
            activity.updateState(true, true);
            return;
        }
        activity.categoryAdapter.removeLoadingItem();
        List<StickerItem> items = new ArrayList<>();
        for (StickerModel model : models) {
            StickerItem item = new StickerItem();
            item.sticker = model;
            item.type = 4;
            items.add(item);
        }
        activity.categoryAdapter.addItems(items);
        activity.updateState(true, false);
        // The page index goes up only here, after the rows have been added.
        activity.pageIndex++;
    }

    @Override
    public final void onImagesClick(StickerModel model, ImageView cover, ImageView imageView) {
        StickerFiles.openStickerDetail(this, model, cover, imageView);
    }

    @Override
    public final void onStatsClick(StickerModel model, ImageView iconView, TextView actionView) {
        stickerDialog = new StickerDialog(this, model.getIcon(), new StickerApplyCallback(this, model, iconView, actionView));
        // The id is stored at the same time the dialog is created, so a download event that
        // arrives later can be matched to this dialog.
        dialogStickerId = model.getId();
        stickerDialog.show();
        // When the pack is already unpacked in the cache, no download is started.
        if (StickerFiles.getCacheStickerFile(model.getId()).isDirectory()) {
            stickerDialog.onDownloadComplete();
        } else {
            DownloadService.downloadSticker(this, model);
        }
    }

    @Override
    public final void onRetryClick() {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PositionEvent event) {
        // The event's position holds a sticker id. An id of 0 is rejected because dialogStickerId
        // is also 0 before any dialog has been opened, and the two must not match.
        if (event == null || event.position == 0 || event.position != dialogStickerId) {
            return;
        }
        // The dialog is completed only when the pack's cache directory exists and the dialog has
        // not been cleared by onDestroy.
        if (StickerFiles.getCacheStickerFile(event.position).isDirectory() && stickerDialog != null) {
            stickerDialog.onDownloadComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (stickerDialog != null && stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
        // After this, a late event finds no dialog to complete.
        stickerDialog = null;
        // Removes any update task that is still queued, so none runs against the destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
