/*
 * Download dialog for one theme: it shows the theme's big image and drives a MagicProgressBar from
 * animators rather than from real download progress. fadeInAnimator moves it from 0 to 0.8 over
 * five seconds; startOutAnimation runs the 0.8 to 1.0 step over one second only once both
 * animationDone and dismissRequested are true, and onDownloadReady sets the latter. onCreate also
 * starts an AdLoader and reports download statistics. dismiss removes listeners, cancels both
 * animators and, unless cancelled is true, posts a PlaceholderEvent and deletes the theme's files.
 */
package app.keyboard.ui.theme;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.event.PlaceholderEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.view.progressbar.MagicProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog for theme downloading.
 */

public class ThemeDialog extends AppCompatDialog implements ValueAnimator.AnimatorUpdateListener {

	private ValueAnimator fadeInAnimator;
	private ValueAnimator fadeOutAnimator;
	MagicProgressBar progressBar;
	TextView statusText;
	TextView closeButton;

	/**
	 * dismissRequested is set by onDownloadReady; animationDone must also be true before
	 * startOutAnimation does anything.
	 */
	private boolean dismissRequested = false;
	boolean animationDone = false;
	/**
	 * While false, dismiss posts a PlaceholderEvent and deletes the theme's files.
	 */
	boolean cancelled = false;

	private ThemeModel theme;
	ThemeDialogListener callback;
	private AdLoader adLoader;

	/**
	 * Interface of callback for dialog events.
	 */
	public interface ThemeDialogListener {
		void onThemeReady();

		void onThemeDismissed();
	}

	public ThemeDialog(final Context context, final ThemeModel theme, final ThemeDialogListener callback) {
		super(context);
		this.theme = theme;
		this.callback = callback;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz);

		progressBar = findViewById(R.id.a04);
		statusText = findViewById(R.id.zl);
		closeButton = findViewById(R.id.a1h);

		final ImageView imageViewTop = findViewById(R.id.zj);
		final LinearLayout layout = findViewById(R.id.zi);

		final RequestManager requestManager = Glide.with(getContext());

		requestManager.load(theme.big_image).into(imageViewTop);

		closeButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(new DialogActionClickListener(this));

		findViewById(R.id.zk).setOnClickListener(new DialogDismissClickListener(this));

		fadeInAnimator = new ValueAnimator();
		// The bar stops at 0.8 so the out animation can finish the last 0.2 once the download is
		// ready.
		fadeInAnimator.setFloatValues(0.0f, 0.8f);
		fadeInAnimator.addUpdateListener(this);
		fadeInAnimator.addListener(new DialogAnimationEndListener(this));
		fadeInAnimator.setDuration(5 * 1000L);
		fadeInAnimator.start();

		List<Object> idList = new ArrayList<>();
		idList.add("");
		idList.add(156707);
		idList.add("admob");
		idList.add("");

		adListener = new AdLayoutListener(this, layout);
		adLoader = new AdLoader(adListener, getContext(), idList);

		// Reports the download through DownloadService.downloadStatistics with a path built from
		// theme.id.
		DownloadService.downloadStatistics(getContext(), "https://themes.example/api/v2/themes/" + theme.id + "/download/");
	}

	/**
	 * Theme is ready to be applied, start dismiss flow.
	 */
	public final void onDownloadReady() {
		// If the fade-in is not yet marked done, this call only records the request and
		// startOutAnimation starts nothing.
		dismissRequested = true;
		startOutAnimation();
	}

	final void startOutAnimation() {
		if (animationDone && dismissRequested) {
			fadeOutAnimator = new ValueAnimator();
			fadeOutAnimator.setFloatValues(0.8f, 1.0f);
			fadeOutAnimator.addUpdateListener(this);
			fadeOutAnimator.addListener(new DownloadDialogAnimationListener(this));
			fadeOutAnimator.setDuration(1 * 1000L);
			fadeOutAnimator.start();
		}
	}

	@Override
	public void dismiss() {
		// Listeners are removed before cancel because ValueAnimator.cancel calls onAnimationEnd,
		// which would otherwise reach the end listeners after the dialog is gone.
		super.dismiss();
		adListener = null;
		if (fadeInAnimator != null) {
			fadeInAnimator.removeAllListeners();
			fadeInAnimator.cancel();
		}
		if (fadeOutAnimator != null) {
			fadeOutAnimator.removeAllListeners();
			fadeOutAnimator.cancel();
		}
		if (!cancelled) {
			EventBus.getDefault().post(new PlaceholderEvent());
			ThemeFiles.deleteThemeFiles(theme.theme_id);
		}
		if (adLoader != null) {
			adLoader.destroy();
		}
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animator) {
		// Values run from 0 to 0.8 during the fade-in and from 0.8 to 1.0 during the out
		// animation.
		final float value = (float)animator.getAnimatedValue();
		progressBar.setSmoothPercent(value);
	}

	private AdCallback adListener;
}
