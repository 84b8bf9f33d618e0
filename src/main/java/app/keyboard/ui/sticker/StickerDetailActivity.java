/*
 * Shows one sticker pack passed in the "sticker_model" extra: its name, author, preview image and
 * a three-column grid of the pack's image files, with like, download and action controls. onCreate
 * decides where the pack lives. The user directory marks it downloaded, otherwise the cache
 * directory is used, and if neither holds it a download starts and the controls stay hidden.
 * onMessageEvent fills the grid when a PositionEvent carries this pack's id and the cache
 * directory exists. toggleDownload switches the pack between the two states, and onDestroy
 * releases the EventBus registration, handler callbacks and collected animations.
 */
package app.keyboard.ui.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.keyboard.R;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.event.ImageQueue;
import com.android.inputmethod.common.listener.event.PositionEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.FileImportUtils;
import com.android.inputmethod.common.utils.RecyclerViewUtil;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.view.xrecyclerview.FooterViewCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerDetailActivity extends AppCompatActivity implements View.OnClickListener, FooterViewCallback {
    /**
     * Queue owned by this activity; onDestroy removes everything posted to it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new StickerDetailHandler(this);
    /**
     * A quarter of the window width, for example 270 px on a 1080 px window.
     */
    int itemWidth;
    TextView actionText;
    ImageView likeImageView, downloadImageView, clearButton;
    StickerModel stickerModel;
    /**
     * True while the pack sits in the user directory. onCreate and toggleDownload keep it equal to
     * the value given to ImageQueue.setFromState.
     */
    boolean downloaded;
    /**
     * Animations gathered while the activity is alive; onDestroy cancels every one of them through
     * AnimatorUtils.
     */
    List<Animation> animations;
    InputMethodManager inputMethodManager;
    RelativeLayout searchLayout;
    EditText searchInput;
    private ImageView previewImage;
    private PreviewAdapter previewAdapter;
    private RequestManager glide;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ar);

        ActivityUtils.setupWindow(this);

        EventBus.getDefault().register(this);

        findViewById(R.id.hf).addOnLayoutChangeListener(new StickerDetailLayoutListener(this));

        itemWidth = ScreenUtils.getWindowWidth(this) / 4;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchLayout = findViewById(R.id.n3);
        // The search bar starts hidden and is pushed down by the status bar height, so it is not
        // drawn under the status bar.
        searchLayout.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
        marginLayoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        searchLayout.setLayoutParams(marginLayoutParams);
        clearButton = findViewById(R.id.mg);
        searchInput = findViewById(R.id.n2);

        searchInput.addTextChangedListener(new StickerDetailSearchWatcher(this));

        clearButton.setOnClickListener(new StickerDetailClearClickListener(this));

        animations = new ArrayList<>();

        findViewById(R.id.k5).setOnClickListener(this);
        View btnFore = findViewById(R.id.k7);
        btnFore.setVisibility(View.VISIBLE);
        btnFore.setOnClickListener(this);
        ((TextView) findViewById(R.id.a2o)).setText(R.string.b0u);
        ((ImageView) findViewById(R.id.q9)).setImageDrawable(getResources().getDrawable(R.drawable.v9));

        actionText = findViewById(R.id.zh);
        previewImage = findViewById(R.id.zf);
        likeImageView = findViewById(R.id.zv);
        downloadImageView = findViewById(R.id.zu);
        ImageView avatarImageView = findViewById(R.id.ct);
        TextView nameView = findViewById(R.id.a09);
        TextView authorNameView = findViewById(R.id.cu);
        TextView authorDescView = findViewById(R.id.cs);

        Serializable serializable = getIntent().getSerializableExtra("sticker_model");
        glide = Glide.with(this);

        if (serializable != null) {
            // 1 相册预览图
            stickerModel = ((StickerModel) serializable);
            nameView.setText(stickerModel.getName());
            authorNameView.setText(stickerModel.getAuthor_name());
            authorDescView.setText(stickerModel.getAuthor_desc());
            glide.load(stickerModel.getAuthor_top_img()).into(avatarImageView);
            glide.load(stickerModel.getPreview_1()).into(previewImage);

            // Sends a view statistic for this pack id through DownloadService.
            DownloadService.downloadStatistics(this, "https://api.keyboard.example/api/v2/stickers/" + stickerModel.getId() + "/views/");

            // 2 多样例
            RecyclerView albumView = findViewById(R.id.jh);
            // Three columns, matching the itemSize that PreviewAdapter computes.
            albumView.setLayoutManager(new GridLayoutManager(this, 3));
            previewAdapter = new PreviewAdapter(this);
            albumView.addItemDecoration(new RecyclerViewUtil.StickerSpacesItemDecoration(ScreenUtils.dpToPx(this, 8f)));
            albumView.setAdapter(previewAdapter);
            // A fixed size fits here because cell sizes come from itemSize, not from the images.
            albumView.setHasFixedSize(true);
            albumView.setNestedScrollingEnabled(false);

            findViewById(R.id.hd).setOnClickListener(new StickerAuthorClickListener(this));

            // A pack liked earlier shows the liked drawable at once.
            if (StickerFiles.isLiked(stickerModel.getId())) {
                likeImageView.setImageDrawable(ActivityUtils.getDrawable(R.drawable.v8));

                ImageQueue.markNext();
            }

            likeImageView.setOnClickListener(new StickerLottieClickListener(this));
            likeImageView.setOnTouchListener(new StickerDetailAnimationTracker(this));

            downloadImageView.setOnClickListener(new StickerDetailCheckClickListener(this));
            downloadImageView.setOnTouchListener(new StickerDetailSwitchTracker(this));

            actionText.setOnClickListener(new StickerDetailClickListener(this));
            actionText.setOnTouchListener(new StickerDetailTransitionTracker(this));

            // The user directory decides the downloaded state. Anything at that path that is not a
            // directory is deleted, and the cache path is checked next instead.
            File stickerFile = StickerFiles.getUserStickerFile(stickerModel.getId());
            if (!stickerFile.isDirectory()) {
                stickerFile.delete();

                stickerFile = StickerFiles.getCacheStickerFile(stickerModel.getId());

                downloadImageView.setImageDrawable(getResources().getDrawable(R.drawable.v5));
                actionText.setText(R.string.aw1);
                actionText.setBackground(ActivityUtils.getDrawable(R.drawable.i5));

                downloaded = false;
                ImageQueue.setFromState(false);
            } else {
                downloadImageView.setImageDrawable(ActivityUtils.getDrawable(R.drawable.v6));
                actionText.setText(R.string.avz);
                actionText.setBackground(ActivityUtils.getDrawable(R.drawable.ho));

                downloaded = true;
                ImageQueue.setFromState(true);
            }

            // stickerFile is now the user directory when the pack is downloaded, else the cache
            // directory. If it is not a directory, the pack is fetched and the three controls stay
            // hidden until onMessageEvent shows them; for example, a pack found in neither place
            // has both paths deleted, downloadSticker started and an empty grid.
            if (!stickerFile.isDirectory()) {
                stickerFile.delete();
                DownloadService.downloadSticker(this, stickerModel);

                downloadImageView.setVisibility(View.GONE);
                likeImageView.setVisibility(View.GONE);
                actionText.setVisibility(View.GONE);
            } else {
                // The grid is filled straight from whichever directory holds the pack.
                ArrayList<File> files = StickerFiles.listStickerImages(stickerFile);
                previewAdapter.setFiles(files);

                downloadImageView.setVisibility(View.VISIBLE);
                likeImageView.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing extra is reported, a short toast is shown and the activity finishes;
            // onDestroy still runs its cleanup afterwards.
            ErrorReporter.report("Sticker Error");

            ToastUtils.makeText(this, R.string.hp, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Static helper. A null composition is ignored; otherwise the composition is set and played.
     */
    final static void applyComposition(@NonNull LottieAnimationView animationView, @Nullable com.airbnb.lottie.LottieComposition composition) {
        if (composition == null) {
            return;
        }
        animationView.setComposition(composition);
        animationView.playAnimation();
    }

    @Override
    public void onClick(View view) {
        // Only the two toolbar ids are handled; any other view routed here does nothing.
        switch (view.getId()) {
            case R.id.k5:
                onBackPressed();
                break;
            case R.id.k7:
                FileImportUtils.start(this);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PositionEvent event) {
        if (event == null) {
            return;
        }

        int position = event.position;
        if (position == 0) {
            return;
        }

        // Acts only on an event for this pack's id, and only once its cache directory exists. Then
        // the controls that were hidden during the download are shown again.
        if (position == stickerModel.getId()) {
            File stickerFile = StickerFiles.getCacheStickerFile(stickerModel.getId());
            if (stickerFile.isDirectory()) {
                ArrayList<File> files = StickerFiles.listStickerImages(stickerFile);
                previewAdapter.setFiles(files);

                likeImageView.setVisibility(View.VISIBLE);
                downloadImageView.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);

                // The preview is replaced by the local icon only when findIconFile returns an
                // existing regular file.
                File previewFile = StickerFiles.findIconFile(stickerFile);
                if (previewFile != null && previewFile.isFile()) {
                    glide.load(previewFile.getPath()).into(previewImage);
                }
            }
        }
    }

    public final void toggleDownload() {
        // In the downloaded state the user directory for this id goes to
        // StickerFiles.restoreToCache. The flag and the UI change to not downloaded only when that
        // returns true, so a failed move leaves everything as it was.
        if (downloaded) {
            String id = String.valueOf(stickerModel.getId());
            if (StickerFiles.restoreToCache(new File(StickerFiles.getUserDir(), id), id)) {
                downloaded = false;

                downloadImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.v5));
                actionText.setText(R.string.aw1);
                actionText.setBackground(getResources().getDrawable(R.drawable.i5));

                ImageQueue.setFromState(false);
            }
        } else {
            // The dialog is marked complete before show(), using the chained return. Its show
            // animation has not started yet, so the hide phase runs only once animationFinished
            // becomes true, and StickerFavoriteCallback acts when the dialog is dismissed with
            // actionPending set.
            new StickerDialog(this, stickerModel.getIcon(), new StickerFavoriteCallback(this)).onDownloadComplete().show();
        }
    }

    /**
     * Hides the bar and closes the soft keyboard for the input's window. It also makes the input
     * unfocusable, even by touch, so it stays inert until something makes it focusable again.
     */
    public final void hideSearch() {
        searchLayout.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        searchInput.clearFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always closes the search bar and the keyboard.
        hideSearch();
    }

    @Override
    protected void onDestroy() {
        // Matches the EventBus registration in onCreate. ImageQueue.pop runs on every destroy,
        // including after the early finish for a missing model.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AnimatorUtils.cancelAnimations(animations);
        handler.removeCallbacksAndMessages(null);

        ImageQueue.pop();
    }

    /**
     * Static helper that makes the like control visible with the liked drawable, even while it is
     * hidden for a pending download.
     */
    static void showLiked(StickerDetailActivity activity) {
        activity.likeImageView.setVisibility(View.VISIBLE);
        activity.likeImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.v8));
    }

    @Override
    public void onLoadMoreComplete(View footView) {

    }

    @Override
    public void onLoadingMore(View yourFooterView) {

    }

    /**
     * Grid adapter over the pack's image files. It uses the activity's glide field, so it is an
     * inner class tied to the activity.
     */
    final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<File> files;
        Context context;
        /**
         * Side length in px of every square cell.
         */
        private final int itemSize;

        public PreviewAdapter(Context context) {
            this.files = new ArrayList<>();

            this.context = context;

            // With 16 dp as the padding on a 1080 px wide screen at density 3, paddings is 48, so
            // itemSize is (1080 - 48) / 3 - 48 = 296 px.
            int paddings = ScreenUtils.dpToPx(context, 16);
            itemSize = Math.round((ScreenUtils.getScreenWidth(context) - paddings) / 3f - paddings);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.hy, parent, false);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            v.setLayoutParams(layoutParams);
            return new ImageViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            glide.load(files.get(position)).into(viewHolder.imageView);
            // The listener captures the position at bind time. setFiles calls
            // notifyDataSetChanged, which rebinds every visible cell, so the captured positions
            // match the current list.
            viewHolder.imageView.setOnClickListener(new StickerShareClickListener(this, position));

        }

        @Override
        public final int getItemCount() {
            return this.files.size();
        }

        /**
         * The given list is kept by reference, not copied, and the whole grid is refreshed.
         */
        public final void setFiles(ArrayList<File> files) {
            this.files = files;
            notifyDataSetChanged();
        }

        private final class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            ImageViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.mw);
            }
        }
    }
}
