/*
 * Shows a bottom sheet that previews a wallpaper and lets the user apply it. showPreviewDialog
 * records a view, loads the big image into a view as wide as the screen, and wires the action text
 * and progress bar to listeners that receive a progress animator and an ApplyWallpaperListener. It
 * then shows the sheet and starts an ad load whose callback is shared with the dismiss watcher.
 */
package app.keyboard.ui.wallpaper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.listener.SettingToggleListener;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.themedialog.AdDismissWatcher;
import com.android.inputmethod.common.utils.themedialog.AdViewAttachListener;
import com.android.inputmethod.common.utils.themedialog.ConditionalDownloadClickListener;
import com.android.inputmethod.common.utils.themedialog.ImageLoadProgressListener;
import com.android.inputmethod.common.utils.themedialog.ProgressAnimationListener;
import com.android.inputmethod.common.utils.themedialog.ProgressStartClickListener;
import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperPreviewDialog {
    public static void showPreviewDialog(final Activity activity, final Wallpaper wallpaper) {
        // With no activity or no wallpaper there is nothing to show, so a short toast is shown and
        // the method returns before building any view.
        if (activity == null || wallpaper == null) {
            ToastUtils.makeText(AnyApplication.getContext(), R.string.bq, Toast.LENGTH_SHORT).show();
            return;
        }
        // The wallpaper's id is posted to the category views URL built in recordCategoryView.
        recordCategoryView(activity, wallpaper.id);
        final String bigImageUrl = wallpaper.bigImage;

        // This listener goes to the progress bar's click listener together with the big image URL.
        // If it is toggled with that URL, it loads the image and sets the system wallpaper.
        SettingToggleListener resultListener = new ApplyWallpaperListener(activity);
        // A one-element array serves as a final holder, so the callback assigned further down can
        // be shared with the dismiss watcher.
        final AdCallback[] adCallbackSingle = new AdCallback[1];

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.f8, null);
        final TextView actionText = (TextView) view.findViewById(R.id.ig);
        ImageView mImageView = (ImageView) view.findViewById(R.id.q8);
        ProgressBar imageLoading = (ProgressBar) view.findViewById(R.id.sk);
        RelativeLayout adContainer = (RelativeLayout) view.findViewById(R.id.vw);
        // The image view is sized from the screen width at a 3:2 ratio; for example, a
        // 1080-pixel-wide screen gives 1080 by 720, using integer division.
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(AnyApplication.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(AnyApplication.getContext());
        lp.height = screenWidth * 2 / 3;
        mImageView.setLayoutParams(lp);

        FlikerProgressBar progressBar = (FlikerProgressBar) view.findViewById(com.vivi.android.keyboard.R.id.download_bar);
        // The animator counts from 0 to 100 over 2000 ms. Its update listener pushes each value to
        // the progress bar, and the animator is handed to the action text's click listener.
        ValueAnimator animator = ObjectAnimator.ofInt(0, 100);
        animator.setDuration(2000).addUpdateListener(new ProgressAnimationListener(progressBar));
        // The image loads with a light grey placeholder, caches on disk in every form, and
        // cross-fades in. The listener receives the spinner and the action text so it can react
        // when loading ends.
        Glide.with(activity).load(bigImageUrl)
                .apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#dedede")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new ImageLoadProgressListener(imageLoading, actionText))
                .into(mImageView);
        actionText.setOnClickListener(new ProgressStartClickListener(actionText, progressBar, animator));
        progressBar.setOnClickListener(new ConditionalDownloadClickListener(progressBar, resultListener, bigImageUrl));

        // The content must be set before show() so that the sheet opens with the inflated layout.
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        // Builds the four-entry settings list that AdLoader consumes in this fixed order.
        List mList = new ArrayList();
        mList.add("");
        mList.add(Integer.valueOf(156714));
        mList.add("admob");
        mList.add("");
        // The callback attaches the loaded ad view to the container inside the sheet.
        adCallbackSingle[0] = new AdViewAttachListener(adContainer);
        AdLoader mAdLoader = new AdLoader(adCallbackSingle[0], activity, mList);
        // The dismiss watcher receives the callback holder and the loader so it can deal with the
        // pending ad when the sheet closes.
        mBottomSheetDialog.setOnDismissListener(new AdDismissWatcher(adCallbackSingle, mAdLoader));
    }

    /**
     * Posts a view count for a category id through DownloadService, using that id in the category
     * views URL.
     */
    public static void recordCategoryView(Context context, int categoryId) {
        String url = "https://www.wallpaper-api.example/api/v2/wallpapercates/" + categoryId + "/views/";
        DownloadService.downloadStatistics(context, url);
    }
}
