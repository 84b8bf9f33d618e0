/*
 * Static helpers that build and show theme-related dialogs. showThemeDialog is the main flow. It
 * sends a view statistic for the theme through DownloadService, fills a bottom sheet with the
 * theme's preview image, an action button and an ad slot, and shows the sheet. It then starts an
 * ad load whose callback and loader are released by a dismiss listener. The other helpers show a
 * non-cancelable dialog built from one shared layout, with or without a message, or an AlertDialog
 * asking for a rating.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.keyboard.R;
import app.keyboard.ui.theme.ThemeFiles;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.SettingToggleListener;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ThemeDialogs {

    /**
     * Each call creates its own sheet, callback array and AdLoader, and nothing is kept between
     * calls.
     */
    public static void showThemeDialog(Context context, ThemeModel model,
        SettingToggleListener listener) {
        // Sent before any view work, so the statistic goes out even if building the sheet fails
        // later.
        DownloadService.downloadStatistics(context,
            "https://www.keyboard.example/api/v2/themes/" + model.id + "/views/");
        // One-element array that acts as the handle shared with AdDismissNotifier, which clears
        // this slot when the sheet is dismissed.
        AdCallback[] adListeners = new AdCallback[1];
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        // Inflated with the application context and no parent, so the root element's XML layout
        // params are not applied.
        View rootView = LayoutInflater.from(AnyApplication.getInstance())
            .inflate(R.layout.er, null);
        TextView greenTextView = (TextView) rootView.findViewById(R.id.ig);
        ImageView bigImageView = (ImageView) rootView.findViewById(R.id.q8);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.sk);
        RelativeLayout adContainer = (RelativeLayout) rootView.findViewById(R.id.vw);
        int screenWidth = ScreenUtils.getScreenWidth(AnyApplication.getInstance());
        // The image is two thirds of the screen width tall: 1080 gives 720. Because the multiply
        // comes before the divide, 1000 gives 666.
        int imageHeight = 2 * ScreenUtils.getScreenWidth(AnyApplication.getInstance()) / 3;
        ViewGroup.LayoutParams layoutParams = bigImageView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = imageHeight;
        bigImageView.setLayoutParams(layoutParams);
        File downloadedImage = ThemeFiles.getImageFile(model.theme_id);
        // The local preview file is used once it exists. Before that, the remote big_image address
        // is loaded.
        String imagePath = downloadedImage.exists() ? downloadedImage.getPath() : model.big_image;
        // Glide shows a solid placeholder colour, caches with DiskCacheStrategy.ALL, cross-fades
        // the image in, and hides the spinner whether the request succeeds or fails.
        com.bumptech.glide.Glide.with(context).load(imagePath)
            .apply(new com.bumptech.glide.request.RequestOptions()
                .placeholder(new ColorDrawable(0xFFDEDEDE))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).listener(new ProgressHidingListener(progressBar))
            .into(bigImageView);
        // If the theme's data file exists, the button sends download_url with true; if not, it
        // sends download_url with false.
        if (ThemeFiles.getDataFile(model.theme_id).exists()) {
            greenTextView.setText(AnyApplication.getInstance().getResources().getString(R.string.lv));
            greenTextView.setOnClickListener(new ModelDownloadClickListener(listener, model,
                bottomSheetDialog));
        } else {
            greenTextView.setText(AnyApplication.getInstance().getResources().getString(R.string.lw));
            greenTextView
                .setOnClickListener(new ModelApplyClickListener(listener, model, bottomSheetDialog));
        }
        bottomSheetDialog.setContentView(rootView);
        // Shown before the ad load starts, so the sheet does not wait on the ad.
        bottomSheetDialog.show();
        // A raw mixed-type list of four entries, two names, an Integer and an id string, passed as
        // is to AdLoader, which decides how to read them.
        List ads = new ArrayList();
        ads.add("du");
        ads.add(Integer.valueOf(0));
        ads.add("admob");
        ads.add("ca-app-pub-0000000000000000/0000000000");
        // The same AdContainerListener sits in slot 0 and is also passed straight to AdLoader.
        adListeners[0] = new AdContainerListener(adContainer);
        final AdLoader loader = new AdLoader(adListeners[0], context, ads);
        // On dismiss, slot 0 is cleared and this sheet's loader is destroyed.
        bottomSheetDialog.setOnDismissListener(new AdDismissNotifier(adListeners, loader));
    }

    /**
     * Shows a non-cancelable dialog from layout cw and returns it. The caller must dismiss it,
     * because back presses and outside touches will not.
     */
    public static Dialog showProgressDialog(Context context) {
        Dialog progressDialog = new Dialog(context);
        progressDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.cw, null));
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Uses the same cw layout as showProgressDialog, with its tk text view set to message. It is
     * also non-cancelable, so dismissing it is up to the caller.
     */
    public static Dialog showMessageDialog(Context context, @StringRes int message) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.cw, null);
        TextView textView = (TextView) view.findViewById(R.id.tk);
        textView.setText(message);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The negative button goes to RateClickListener, which logs the event and may open the rating
     * page. The positive button only closes the dialog.
     */
    public static void showRateDialog(Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.oi).setTitle(R.string.fu)
            .setNegativeButton(R.string.n0, RateClickListener.INSTANCE)
            .setPositiveButton(R.string.cz, NoOpClickListener.INSTANCE).create().show();
    }

    /**
     * Glide listener that hides the preview's spinner on success and on failure, and returns false
     * so Glide still applies its default handling to the target.
     */
    static final class ProgressHidingListener implements com.bumptech.glide.request.RequestListener {

        final ProgressBar progressBar;

        ProgressHidingListener(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, Target target,
            boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public final boolean onResourceReady(Object obj, Object model, Target target,
            DataSource dataSource, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            return false;
        }
    }
}
