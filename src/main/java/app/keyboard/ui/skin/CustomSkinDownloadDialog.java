package app.keyboard.ui.skin;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.keyboard.R;

import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.listener.event.FileIndexEvent;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shown while DownloadService downloads one part of a skin: the part's picture, a bar that creeps
 * on while it downloads, a close button, and an ad when there is one. When the download's
 * FileIndexEvent comes (the unpacked folder, or null when it failed) the bar fills, the listener
 * gets the folder and the dialog closes. However it closes, the listener hears of it last.
 */
public class CustomSkinDownloadDialog extends Dialog {
    private final String imageUrl;
    private final DownloadListener listener;
    private ProgressBar progressBar;
    private ValueAnimator animator;
    private AdLoader adLoader;
    private File downloadedFile;

    public interface DownloadListener {
        void onDownloaded(File file);

        void onDownloadCancelled();
    }

    public CustomSkinDownloadDialog(Context context, String imageUrl, DownloadListener listener) {
        super(context);
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_skin_download_dialog);
        setCanceledOnTouchOutside(false);
        Glide.with(getContext()).load(imageUrl)
                .into((ImageView) findViewById(R.id.custom_skin_download_image));
        findViewById(R.id.custom_skin_download_close).setOnClickListener(new DismissClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.custom_skin_download_progress);
        // Network name and value pairs, as AdLoader takes them.
        List<Object> ads = new ArrayList<>();
        ads.add("admob");
        ads.add("ca-app-pub-0000000000000000/0000000000");
        adLoader = new AdLoader(new AdViewListener(this,
                (LinearLayout) findViewById(R.id.custom_skin_download_ad)), getContext(), ads);
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().register(this);
        animateProgress(90, 8000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(FileIndexEvent event) {
        downloadedFile = event.file;
        if (animator != null) {
            animator.cancel();
        }
        animateProgress(100, 300).addListener(new AnimationEndListener(this));
    }

    private ValueAnimator animateProgress(int to, long duration) {
        animator = ValueAnimator.ofInt(progressBar.getProgress(), to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation ->
                progressBar.setProgress((Integer) animation.getAnimatedValue()));
        animator.start();
        return animator;
    }

    static void resetAnimation(CustomSkinDownloadDialog dialog) {
        if (dialog.animator != null) {
            dialog.animator.removeAllUpdateListeners();
            dialog.animator.removeAllListeners();
            dialog.animator = null;
        }
    }

    /** The bar is full: the listener gets what was downloaded, and the dialog closes. */
    void finishAnimation() {
        listener.onDownloaded(downloadedFile);
        dismiss();
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        super.dismiss();
        EventBus.getDefault().unregister(this);
        if (animator != null) {
            animator.cancel();
            resetAnimation(this);
        }
        adLoader.destroy();
        listener.onDownloadCancelled();
    }
}
