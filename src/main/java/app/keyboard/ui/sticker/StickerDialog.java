/*
 * Dialog that shows a sticker pack's icon and a progress bar driven by two animators. onCreate
 * starts a three-second show animation from 0 to 0.8. The one-second hide animation from 0.8 to
 * 1.0 starts only when startHideAnimation finds both animationFinished and downloadComplete true.
 * dismiss cancels both animators, runs the listener when actionPending is set and destroys the ad
 * loader.
 */
package app.keyboard.ui.sticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.listener.SimpleActionListener;
import com.android.inputmethod.common.view.progressbar.MagicProgressBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickerDialog extends AppCompatDialog implements ValueAnimator.AnimatorUpdateListener {

    MagicProgressBar progressBar;
    TextView titleView;
    /**
     * Nothing in this class changes it from false; together with downloadComplete it gates
     * startHideAnimation.
     */
    boolean animationFinished = false;
    private boolean downloadComplete = false;
    /**
     * When true, dismiss calls listener.onAction.
     */
    boolean actionPending = false;
    private String iconUrl;
    private SimpleActionListener listener;
    private ValueAnimator showAnimator, hideAnimator;
    private AdLoader adLoader;
    private AdCallback adCallback;

    public StickerDialog(Context context, String iconUrl, SimpleActionListener listener) {
        super(context);
        this.iconUrl = iconUrl;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cy);

        ImageView iconView = findViewById(R.id.zj);
        Glide.with(getContext()).load(iconUrl).into(iconView);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.zi);
        // progressBar is found before showAnimator starts, since every animation frame writes to
        // it.
        progressBar = (MagicProgressBar) findViewById(R.id.a04);
        findViewById(R.id.zk).setOnClickListener(new StickerDialogDismissListener(this));
        titleView = (TextView) findViewById(R.id.zl);

        showAnimator = new ValueAnimator();
        showAnimator.setFloatValues(0.0f, 0.8f);
        showAnimator.addUpdateListener(this);
        showAnimator.addListener(new StickerDialogAnimationEndListener(this));
        showAnimator.setDuration(3000);
        showAnimator.start();

        ArrayList adUnitIds = new ArrayList<>();
        adUnitIds.add("");
        adUnitIds.add(Integer.valueOf(0)); // ad placement id placeholder
        adUnitIds.add("admob");
        adUnitIds.add("");
        adCallback = new StickerDialogAdListener(this, adContainer);
        adLoader = new AdLoader(adCallback, getContext(), adUnitIds);
    }

    /**
     * Returns this so a caller can chain show(). If the show animation has not finished, only the
     * flag is recorded.
     */
    public final StickerDialog onDownloadComplete() {
        downloadComplete = true;
        startHideAnimation();
        return this;
    }

    public final void startHideAnimation() {
        // A further call after both flags are true starts another hide animator and replaces the
        // reference to the earlier one.
        if (animationFinished && downloadComplete) {
            hideAnimator = new ValueAnimator();
            hideAnimator.setFloatValues(0.8f, 1.0f);
            hideAnimator.addUpdateListener(this);
            hideAnimator.addListener(new StickerDialogHideAnimationListener(this));
            hideAnimator.setDuration(1000);
            hideAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        adCallback = null;

        if (showAnimator != null) {
            // Listeners are removed before cancel, because cancel would otherwise deliver end
            // callbacks to them while the dialog is closing.
            showAnimator.removeAllListeners();
            showAnimator.cancel();
        }

        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }

        if (actionPending) {
            listener.onAction();
        }

        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Both animators feed this, so the bar moves from 0 to 0.8 and then from 0.8 to 1.0. At
        // the midpoint of the show animation it reads 0.4.
        float value = (float) animator.getAnimatedValue();
        progressBar.setSmoothPercent(value);
    }
}
